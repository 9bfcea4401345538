/*
 * Stand-in for the QuateVan ad SDK (see QuateVanJs): the app's environment.
 */
package jp.co.quatevan.smartphone.sdk.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class EnvUtil {
	public static boolean debug = false;

	public static void setEnv(Context context) {
		debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
