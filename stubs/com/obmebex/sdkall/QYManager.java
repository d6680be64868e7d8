// Stand-in for the SDK aggregator's manager: hands the game's calls to the channel adapter and
// bridges the adapter's answers to the game's SDKListener (0 is success, a failure passes its code).
package com.obmebex.sdkall;

import android.app.Activity;
import android.content.Intent;

import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.sdk.request.QuickRequest;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class QYManager implements OnThirdSdkListener {
	private static QYManager instance;
	private AllMainRequest request;
	private SDKListener listener;

	public static synchronized QYManager getInstace() {
		if (instance == null) instance = new QYManager();
		return instance;
	}

	public void init(SdkInitInfo info, SDKListener listener) {
		this.listener = listener;
		request = QuickRequest.getInstance(info.getmCtx());
		request.setTargetsdkListener(this);
		request.doThridInit(this);
	}

	public void login() { request.doThirdLogin(this); }
	public void logout() { request.doThridLogout(this); }
	public void sdkRoleInfo(RoleInfos roleInfo) { request.sdkRoleInfo(roleInfo); }
	public void sdkExit() { request.doThridExit(this); }
	public void sdkDestroy() { request.sdkDestroy(); }
	public void onPause(Activity activity) { request.onPause(activity); }
	public void onResume(Activity activity) { request.onResume(activity); }
	public void onStart(Activity activity) { request.onStart(activity); }
	public void onStop(Activity activity) { request.onStop(activity); }
	public void onNewIntent(Activity activity, Intent intent) { request.onNewIntent(activity, intent); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		request.onActivityResult(activity, requestCode, resultCode, data);
	}

	/** Makes the order the aggregator's server would make, then hands the payment on. */
	public void pay(QYPayInfo payInfo) {
		ChargeResult chargeResult = new ChargeResult();
		chargeResult.orderId = payInfo.getCpOrderId();
		chargeResult.goodsDesc = payInfo.getProductName();
		chargeResult.rate = payInfo.getRate();
		request.doThirdPay(payInfo, chargeResult, this);
	}

	@Override public void onInitSucces() { listener.onInit(0); }
	@Override public void onInitFail(String msg, int code) { listener.onInit(code); }
	@Override public void onLoginFail(String msg, int code) { listener.onLogin(null, code); }
	@Override public void onLogoutSuccess() { listener.onLogout(0); }
	@Override public void onLogoutFail(String msg, int code) { listener.onLogout(code); }
	@Override public void onPaySuccess(String orderId) { listener.onPay(0); }
	@Override public void onPayFail(String msg, int code) { listener.onPay(code); }
	@Override public void onExitSuccess() { listener.onExit(0); }
	@Override public void onExitFail(String msg, int code) { listener.onExit(code); }

	/** Signs the login as the aggregator's server would: MD5 of platform id, timestamp and user id. */
	@Override
	public void onLoginSuccess(CallbackInfo info) {
		info.platfromId = request.getTargetPlatgormId();
		info.timestamp = System.currentTimeMillis() / 1000;
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest((info.platfromId + info.timestamp + info.userId).getBytes(StandardCharsets.UTF_8));
			info.sign = String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		listener.onLogin(info, 0);
	}
}
