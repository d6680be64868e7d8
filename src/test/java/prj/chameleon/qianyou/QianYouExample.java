/*
 * Walks the plug-in through init, a cancelled login and then a successful one, role creation and
 * entry, two purchases, pause and resume, logout and exit, then calls checkRoleInfo and the thread
 * pool. Nothing is asserted; the printed output is the result.
 */
package prj.chameleon.qianyou;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.almevo.User;
import com.almevo.entity.GameRoleInfo;
import com.almevo.entity.UserInfo;
import com.almevo.utility.PayDataNormalizer;
import com.almevo.utility.ThreadPoolManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the game host's part once: loads the plug-in and calls each of its jobs, printing the log
 * and every answer. Run with: mvn -B test -Dtest=QianYouExample
 */
@RunWith(RobolectricTestRunner.class)
public class QianYouExample {

	@Test
	public void run() throws Exception {
		// Sends Android log lines to standard output, next to the printed answers.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		IDispatcherCb cb = (code, data) -> System.out.println("==> answer " + code + " " + data);

		QianYouChannelApi api = new QianYouChannelApi();
		api.setChannel("qianyou", new JSONObject("{\"RATE\":\"10\"}"));
		api.initCfg();
		api.init(activity, false, cb);

		// No account is set yet, so this login is cancelled; the second login, after setAccount,
		// succeeds.
		api.login(activity, cb, () -> System.out.println("==> account logout"));
		User.getInstance().setAccount(new UserInfo("u1001", "token-1001"));
		api.login(activity, cb, () -> System.out.println("==> account logout"));

		api.uploadUserData(activity, role(2));
		api.uploadUserData(activity, role(3));
		// Payment is never set to paid here, so both purchases answer a failure code.
		api.buy(activity, product("60元宝"), cb);
		api.buy(activity, product("300元宝"), cb);

		api.onPause(activity);
		api.onResume(activity);
		api.logout(activity, cb);

		// Idling the main looper lets the exit dialog appear and, after the click, lets the answer
		// run.
		api.exit(activity, cb);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Only server ID and role name are set, to "" and "null". The other fields stay null, so
		// every printed field shows its default.
		GameRoleInfo blank = new GameRoleInfo();
		blank.setServerID("");
		blank.setGameRoleName("null");
		PayDataNormalizer.checkRoleInfo(blank);
		System.out.println("==> checkRoleInfo: server " + blank.getServerID() + ", name " + blank.getGameRoleName()
				+ ", id " + blank.getGameRoleID() + ", balance " + blank.getGameBalance() + ", vip "
				+ blank.getVipLevel() + ", level " + blank.getGameRoleLevel());

		// The latch keeps the test from ending before the pool task prints; await gives up after
		// five seconds and its result is ignored.
		CountDownLatch done = new CountDownLatch(1);
		ThreadPoolManager.getInstance().execute(() -> {
			System.out.println("==> pool task on " + Thread.currentThread().getName());
			done.countDown();
		});
		done.await(5, TimeUnit.SECONDS);
	}

	private static UserUploadParam role(int action) {
		UserUploadParam role = new UserUploadParam();
		role.actionType = action;
		role.roleId = "r1";
		role.roleName = "hero";
		role.roleLevel = 12;
		role.serverId = "3";
		role.serverName = "s3";
		role.vipLevel = 3;
		return role;
	}

	private static PayParam product(String name) {
		PayParam pay = new PayParam();
		pay.orderId = "order-" + name;
		pay.productName = name;
		pay.realPayMoney = 600;
		pay.roleId = "r1";
		pay.roleName = "hero";
		return pay;
	}
}
