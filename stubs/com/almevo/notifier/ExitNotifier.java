// Stand-in for the channel SDK's ExitNotifier: the SDK answers through it.
package com.almevo.notifier;

public interface ExitNotifier {
	void onSuccess();

	void onFailed(String statusCode, String error);
}
