// Stand-in for the channel SDK's InitNotifier: the SDK answers through it.
package com.almevo.notifier;

public interface InitNotifier {
	void onSuccess();

	void onFailed(String code, String error);
}
