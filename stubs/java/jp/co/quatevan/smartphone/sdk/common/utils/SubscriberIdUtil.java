/*
 * Stand-in for the QuateVan ad SDK (see QuateVanJs): the device's subscriber id, or null when the
 * device will not give it.
 */
package jp.co.quatevan.smartphone.sdk.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SubscriberIdUtil {
	public static String get(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
					.getSubscriberId();
		} catch (Exception e) {
			return null;
		}
	}
}
