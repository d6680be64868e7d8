// Stand-in for the game framework's logger: hands each line to android.util.Log.
package com.ijunhai.sdk.common.util;

public class Log {
	private static final String TAG = "chameleon";

	public static void d(String msg) {
		android.util.Log.d(TAG, msg);
	}
}
