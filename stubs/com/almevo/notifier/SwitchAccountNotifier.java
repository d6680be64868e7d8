// Stand-in for the channel SDK's SwitchAccountNotifier: the SDK answers through it.
package com.almevo.notifier;

import com.almevo.entity.UserInfo;

public interface SwitchAccountNotifier {
	void onSuccess(UserInfo userInfo);

	void onFailed(String statusCode, String error);

	void onCancel();
}
