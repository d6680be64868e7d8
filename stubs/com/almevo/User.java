// Stand-in for the channel SDK's sign-in: the account set here is the person at the login screen.
package com.almevo;

import android.app.Activity;

import com.almevo.entity.GameRoleInfo;
import com.almevo.entity.UserInfo;

public class User {
	private static User instance;
	private UserInfo account;
	private GameRoleInfo gameRoleInfo;
	private boolean createRole;

	public static synchronized User getInstance() {
		if (instance == null) instance = new User();
		return instance;
	}

	/** The account that signs in at the next login; null leaves the login screen cancelled. */
	public void setAccount(UserInfo account) { this.account = account; }

	public void login(Activity activity) {
		if (account == null) {
			Platform.getInstance().loginNotifier.onCancel();
		} else {
			Platform.getInstance().loginNotifier.onSuccess(account);
		}
	}

	/** The person switches to another account inside the SDK. */
	public void switchAccount(UserInfo newAccount) {
		account = newAccount;
		Platform.getInstance().switchAccountNotifier.onSuccess(newAccount);
	}

	public void logout(Activity activity) {
		Platform.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean createRole) {
		this.gameRoleInfo = roleInfo;
		this.createRole = createRole;
	}

	public GameRoleInfo getGameRoleInfo() { return gameRoleInfo; }
	public boolean isCreateRole() { return createRole; }
}
