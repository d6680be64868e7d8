/*
 * Drives QianYouChannelApi under Robolectric against the com.almevo and aggregator SDK classes and
 * checks what it answers through IDispatcherCb. cb appends each code to codes and keeps only the
 * newest data in lastData, while accountLogouts counts calls of the listener passed to login.
 * setUp clears the singletons, builds a new Activity and then calls setChannel, initCfg and init
 * in that order, so init's 0 heads codes in each test.
 */
package prj.chameleon.qianyou;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.almevo.Extend;
import com.almevo.Payment;
import com.almevo.Platform;
import com.almevo.Sdk;
import com.almevo.User;
import com.almevo.entity.OrderInfo;
import com.almevo.entity.UserInfo;
import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.sdk.request.QuickRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QianYouChannelApiTest {
	private final List<Integer> codes = new ArrayList<>();
	private JSONObject lastData;
	private final IDispatcherCb cb = (code, data) -> {
		codes.add(code);
		lastData = data;
	};
	private int accountLogouts;
	private Activity activity;
	private QianYouChannelApi api;

	@Before
	public void setUp() throws Exception {
		// The singletons outlive a test in the sandbox and hold the old Activity.
		for (Class<?> c : new Class<?>[] { QuickRequest.class, QYManager.class, Platform.class, Sdk.class,
				User.class, Payment.class, Extend.class }) {
			// Each listed class must declare a static field named instance, or setUp fails with
			// NoSuchFieldException. Nulling the field makes the next getter build a new object.
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		api = new QianYouChannelApi();
		api.setChannel("qianyou", new JSONObject("{\"RATE\":\"10\"}"));
		api.initCfg();
		api.init(activity, false, cb);
	}

	private void login(UserInfo account) {
		User.getInstance().setAccount(account);
		api.login(activity, cb, () -> accountLogouts++);
	}

	@Test
	public void initAnswersZero() {
		assertEquals(Arrays.asList(0), codes);
	}

	@Test
	public void loginAnswersChannelTypeUidAndSignedSession() throws Exception {
		Extend.getInstance().setChannelType(12);
		login(new UserInfo("abc", "tok"));

		assertEquals(Arrays.asList(0, 0), codes);
		assertEquals("12abc", lastData.getString("uid"));
		assertEquals("qianyou", lastData.getString("channel"));
		String[] session = new String(Base64.getUrlDecoder().decode(lastData.getString("session_id"))).split("#");
		assertEquals(3, session.length);
		assertEquals("500005", session[0]);
		assertTrue(Math.abs(Long.parseLong(session[1]) - System.currentTimeMillis() / 1000) < 60);
		assertTrue(session[2].matches("[0-9a-f]{32}"));
	}

	@Test
	public void loginCancelledOrRefusedAnswersFour() {
		// A null account makes User.login report a cancel, and an empty token is expected to be
		// refused; each answers 4.
		login(null);
		login(new UserInfo("abc", ""));
		assertEquals(Arrays.asList(0, 4, 4), codes);
	}

	@Test
	public void logoutAnswers22AndSdkLogoutReachesAccountListener() {
		// An SDK-side logout only reaches the account listener and answers no code. api.logout
		// answers 22, and a later SDK logout still adds no code.
		login(new UserInfo("abc", "tok"));
		User.getInstance().logout(activity);
		assertEquals(1, accountLogouts);
		assertEquals(Arrays.asList(0, 0), codes);

		api.logout(activity, cb);
		assertEquals(Arrays.asList(0, 0, 22), codes);

		User.getInstance().logout(activity);
		assertEquals(2, accountLogouts);
		assertEquals(Arrays.asList(0, 0, 22), codes);
	}

	@Test
	public void switchAccountReportsLogoutThenLogin() throws Exception {
		// Switching is expected to count one account logout and to answer a fresh login with 0.
		// The uid prefix is 0 because setUp reset the channel type.
		login(new UserInfo("abc", "tok"));
		User.getInstance().switchAccount(new UserInfo("def", "tok2"));
		assertEquals(1, accountLogouts);
		assertEquals(Arrays.asList(0, 0, 0), codes);
		assertEquals("0def", lastData.getString("uid"));
	}

	private static UserUploadParam role(int action, String serverId) {
		UserUploadParam role = new UserUploadParam();
		role.actionType = action;
		role.roleId = "r1";
		role.roleName = "hero";
		role.roleLevel = 12;
		role.serverId = serverId;
		role.serverName = "s3";
		role.vipLevel = 3;
		return role;
	}

	private void buy(String product) {
		PayParam pay = new PayParam();
		pay.orderId = "order-" + product;
		pay.productName = product;
		pay.realPayMoney = 600;
		api.buy(activity, pay, cb);
	}

	@Test
	public void buyAnswersElevenUnpaidAndZeroPaid() {
		// Payment answers a failure until setPaid(true), so the first purchase answers 11 and the
		// second answers 0.
		api.uploadUserData(activity, role(3, "3"));
		buy("60元宝");
		Payment.getInstance().setPaid(true);
		buy("60元宝");
		assertEquals(Arrays.asList(0, 11, 0), codes);
	}

	@Test
	public void orderReachingBillingCountsListedProductsAsOne() {
		api.uploadUserData(activity, role(3, "3"));
		// realPayMoney 600 is expected as amount 6.0. The listed "60元宝" becomes one unit of goods
		// "6", while "300元宝" is expected as count 60, which is the 6.0 amount times the RATE of 10
		// set in setUp.
		buy("60元宝");
		OrderInfo listed = Payment.getInstance().getOrderInfo();
		assertEquals(6.0, listed.getAmount(), 0);
		assertEquals(1, listed.getCount());
		assertEquals("6", listed.getGoodsID());
		assertEquals("order-60元宝", listed.getExtrasParams());

		buy("300元宝");
		assertEquals(60, Payment.getInstance().getOrderInfo().getCount());
	}

	@Test
	public void uploadUserDataReportsCreateAndEnterOnly() {
		User user = User.getInstance();
		// Action 2 stores the role as created, passing VIP 3 and level 12 on as strings; action 3
		// then stores it as entered.
		api.uploadUserData(activity, role(2, "3"));
		assertTrue(user.isCreateRole());
		assertEquals("3", user.getGameRoleInfo().getVipLevel());
		assertEquals("12", user.getGameRoleInfo().getGameRoleLevel());

		api.uploadUserData(activity, role(3, "3"));
		assertFalse(user.isCreateRole());
		Object entered = user.getGameRoleInfo();

		// Action 9 and a null server ID are both expected to be dropped, which leaves the entered
		// role and createRole false in place.
		api.uploadUserData(activity, role(9, "3"));
		api.uploadUserData(activity, role(2, null));
		assertSame(entered, user.getGameRoleInfo());
		assertFalse(user.isCreateRole());
	}

	@Test
	public void exitAnswers25ThroughEitherDialog() throws Exception {
		// With showExitDialog false the plug-in shows its own AlertDialog. Idling the main looper
		// lets the dialog appear, and no code comes until its positive button is pressed.
		api.exit(activity, cb);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(Arrays.asList(0), codes);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(0, 25), codes);
		assertEquals(32, lastData.getInt("content"));

		// With showExitDialog true no new dialog appears, and the SDK's exit success answers 25 at
		// once.
		Platform.getInstance().setShowExitDialog(true);
		api.exit(activity, cb);
		assertSame(dialog, ShadowAlertDialog.getLatestDialog());
		assertEquals(Arrays.asList(0, 25, 25), codes);
	}

	@Test
	public void lifecycleReachesChannelSdk() {
		// Clearing the log leaves only these calls under Sdk.TAG, where each Sdk lifecycle method
		// logs its name and onActivityResult adds the request code.
		ShadowLog.clear();
		api.onPause(activity);
		api.onResume(activity);
		api.onStart(activity);
		api.onStop(activity);
		api.onActivityResult(activity, 7, Activity.RESULT_OK, new Intent());
		api.onNewIntent(activity, new Intent());
		api.onDestroy(activity);
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Sdk.TAG)) {
			calls.add(item.msg);
		}
		assertEquals(Arrays.asList("onPause", "onResume", "onStart", "onStop", "onActivityResult 7",
				"onNewIntent", "onDestroy"), calls);
	}

	@Test
	public void exceptionOnAnotherThreadIsLoggedAndPassedOn() throws Exception {
		List<Throwable> passedOn = new ArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
		// setUp runs again after the handler is set, so the init it repeats can find this handler
		// as the default. The message is expected first in the "AAA" log and then in passedOn.
		setUp();
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		thread.start();
		thread.join();
		assertTrue(ShadowLog.getLogsForTag("AAA").get(0).msg.contains("boom"));
		assertEquals("boom", passedOn.get(0).getMessage());
	}
}
