// Stand-in for the SDK aggregator's listener that a channel adapter answers.
package com.obmebex.sdkall.listener;

import com.obmebex.sdkall.entity.CallbackInfo;

public interface OnThirdSdkListener {
	void onInitSucces();

	void onInitFail(String msg, int code);

	void onLoginSuccess(CallbackInfo info);

	void onLoginFail(String msg, int code);

	void onLogoutSuccess();

	void onLogoutFail(String msg, int code);

	void onPaySuccess(String orderId);

	void onPayFail(String msg, int code);

	void onExitSuccess();

	void onExitFail(String msg, int code);
}
