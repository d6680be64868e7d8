// Stand-in for the channel SDK's settings: holds the notifiers the SDK answers through.
package com.almevo;

import com.almevo.notifier.ExitNotifier;
import com.almevo.notifier.InitNotifier;
import com.almevo.notifier.LoginNotifier;
import com.almevo.notifier.LogoutNotifier;
import com.almevo.notifier.PayNotifier;
import com.almevo.notifier.SwitchAccountNotifier;

public class Platform {
	private static Platform instance;
	private boolean landScape;
	private boolean showExitDialog;
	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	SwitchAccountNotifier switchAccountNotifier;
	PayNotifier payNotifier;
	ExitNotifier exitNotifier;

	public static synchronized Platform getInstance() {
		if (instance == null) instance = new Platform();
		return instance;
	}

	public void setIsLandScape(boolean landScape) { this.landScape = landScape; }
	/** Whether the SDK shows its own exit dialog; the app says so. */
	public boolean isShowExitDialog() { return showExitDialog; }
	public void setShowExitDialog(boolean showExitDialog) { this.showExitDialog = showExitDialog; }

	public Platform setInitNotifier(InitNotifier n) { initNotifier = n; return this; }
	public Platform setLoginNotifier(LoginNotifier n) { loginNotifier = n; return this; }
	public Platform setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; return this; }
	public Platform setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; return this; }
	public Platform setPayNotifier(PayNotifier n) { payNotifier = n; return this; }
	public Platform setExitNotifier(ExitNotifier n) { exitNotifier = n; return this; }
}
