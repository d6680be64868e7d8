// Stand-in for the channel SDK's LogoutNotifier: the SDK answers through it.
package com.almevo.notifier;

public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String statusCode, String error);
}
