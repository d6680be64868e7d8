// Stand-in for the channel SDK's PayNotifier: the SDK answers through it.
package com.almevo.notifier;

public interface PayNotifier {
	void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

	void onFailed(String cpOrderID, String statusCode, String error);

	void onCancel(String cpOrderID);
}
