/*
 * Stand-in for the QuateVan ad SDK (see QuateVanJs): its log, written to Android's log. Debug
 * lines are written only for a debuggable app (EnvUtil).
 */
package jp.co.quatevan.smartphone.sdk.common.log;

import android.util.Log;

import jp.co.quatevan.smartphone.sdk.common.utils.EnvUtil;

public class MLog {
	private static final String TAG = "QuateVan";

	public static void d(String msg) {
		if (EnvUtil.debug) Log.d(TAG, msg);
	}

	public static void d(String msg, Throwable t) {
		if (EnvUtil.debug) Log.d(TAG, msg, t);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	public static void w(String msg, Throwable t) {
		Log.w(TAG, msg, t);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String msg, Throwable t) {
		Log.e(TAG, msg, t);
	}
}
