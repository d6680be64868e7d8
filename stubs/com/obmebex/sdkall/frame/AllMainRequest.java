// Stand-in for the SDK aggregator's base of a channel adapter: the hooks QYManager calls, and the
// aggregator's login-check server, answered here.
package com.obmebex.sdkall.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.UserInfos;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.response.ActionsResponse;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AllMainRequest {
	public static final int CHECK_TOKEN = 1;
	/** Login-check answer code for a token that passed. */
	public static final int TOKEN_OK = 15;
	public static final int TOKEN_REFUSED = 16;

	protected Context mCtx;
	private OnThirdSdkListener targetsdkListener;

	public AllMainRequest(Context mCtx) {
		this.mCtx = mCtx;
	}

	public OnThirdSdkListener getTargetsdkListener() { return targetsdkListener; }
	public void setTargetsdkListener(OnThirdSdkListener listener) { this.targetsdkListener = listener; }

	/** The stand-in shows no progress dialog while the login check runs. */
	public void hideDialog() {
	}

	/** Answers as the login-check server: args must be JSON, and the token must not be empty. */
	public void checkTokenByServer(Args args) {
		JSONObject request;
		try {
			request = new JSONObject(args.args);
		} catch (JSONException e) {
			loadEmptyData2(CHECK_TOKEN, new Response(-1, "args are not JSON"));
			return;
		}
		UserInfos infos = new UserInfos();
		infos.uid = request.optString("uid");
		infos.quickId = request.optString("quickId");
		infos.token = request.optString("token");
		ActionsResponse data = new ActionsResponse(infos);
		if (infos.token.isEmpty()) {
			loadData2(CHECK_TOKEN, new LoginResponse(TOKEN_REFUSED, "token is empty", data));
		} else {
			loadData2(CHECK_TOKEN, new LoginResponse(TOKEN_OK, "token checked", data));
		}
	}

	public void sdkRoleInfo(RoleInfos roleInfo) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public abstract String getSDKVersionName();

	public abstract String getTargetPlatgormId();

	public abstract void doThridInit(OnThirdSdkListener listener);

	public abstract void doThirdLogin(OnThirdSdkListener listener);

	public abstract void loadEmptyData2(int what, Response o);

	public abstract void loadData2(int what, Response o);

	public abstract void doThridLogout(OnThirdSdkListener listener);

	public abstract void showFlaot(Activity currentAct);

	public abstract void hideFlaot(Activity currentAct);

	public abstract void doThirdPay(QYPayInfo payInfo, ChargeResult chargeResult, OnThirdSdkListener listener);

	public abstract void doThridExit(OnThirdSdkListener listener);

	public abstract boolean isexitbyExitView();

	public abstract void sdkSwitchUser();

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void sdkDestroy();

	public abstract void onReStart(Activity activity);

	public abstract void onStart(Activity activity);

	public abstract void onStop(Activity activity);

	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public abstract void onNewIntent(Activity activity, Intent intent);

	public abstract void setcurrentmCtx(Activity activity);
}
