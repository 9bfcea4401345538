/*
 * Stand-in for the QuateVan ad SDK (see QuateVanJs): the SDK's bundled settings. adurl takes the
 * subscriber id and the spot id.
 */
package jp.co.quatevan.smartphone.sdk.common.utils;

import android.content.Context;

import java.util.Properties;

public class SettingsUtil {
	private static final Properties settings = new Properties();

	public static void load(Context context) {
		settings.setProperty("backgroundColor", "#000000");
		settings.setProperty("gpsFlag", "false");
		settings.setProperty("rotationInterval", "60");
		settings.setProperty("adurl", "http://ad.quatevan.example/ad?uid=%s&spot=%s");
	}

	public static String get(String key) {
		return settings.getProperty(key);
	}
}
