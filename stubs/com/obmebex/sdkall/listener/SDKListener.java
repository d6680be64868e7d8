// Stand-in for the SDK aggregator's listener that the game side gets; status 0 is success.
package com.obmebex.sdkall.listener;

public interface SDKListener {
	void onInit(int status);

	void onLogin(Object info, int status);

	void onLogout(int status);

	void onExit(int status);

	void onPay(int status);
}
