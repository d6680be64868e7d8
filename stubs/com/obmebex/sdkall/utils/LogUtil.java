// Stand-in for the SDK aggregator's logger: logs only while the log flag is on.
package com.obmebex.sdkall.utils;

import android.util.Log;

import com.obmebex.sdkall.constants.Constants;

public class LogUtil {
	public static void log(String msg) {
		if (Constants.getInstance().isLogFlag()) Log.d("sdkall", msg);
	}
}
