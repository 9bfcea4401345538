/*
 * Stand-in for the QuateVan ad SDK (see QuateVanJs): a meta-data value of the app's manifest, or
 * "" when it has none.
 */
package jp.co.quatevan.smartphone.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataUtil {
	public static String getString(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (metaData != null && metaData.getString(key) != null) {
				return metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "";
	}
}
