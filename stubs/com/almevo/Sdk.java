// Stand-in for the channel SDK's entry: init and exit answer success; lifecycle calls are logged.
package com.almevo;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk {
	public static final String TAG = "almevo.Sdk";
	private static Sdk instance;

	public static synchronized Sdk getInstance() {
		if (instance == null) instance = new Sdk();
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		Log.d(TAG, "init " + productCode);
		Platform.getInstance().initNotifier.onSuccess();
	}

	public void exit(Activity activity) {
		Log.d(TAG, "exit");
		Platform.getInstance().exitNotifier.onSuccess();
	}

	public void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }
	public void onResume(Activity activity) { Log.d(TAG, "onResume"); }
	public void onPause(Activity activity) { Log.d(TAG, "onPause"); }
	public void onDestroy(Activity activity) { Log.d(TAG, "onDestroy"); }
	public void onRestart(Activity activity) { Log.d(TAG, "onRestart"); }
	public void onStart(Activity activity) { Log.d(TAG, "onStart"); }
	public void onStop(Activity activity) { Log.d(TAG, "onStop"); }
	public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent"); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode);
	}
}
