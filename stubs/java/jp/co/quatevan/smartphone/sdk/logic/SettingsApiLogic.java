/*
 * Stand-in for the QuateVan ad SDK (see QuateVanJs). Its settings API is on the ad server, which
 * is not rebuilt: the settings are the SDK's bundled ones (SettingsUtil).
 */
package jp.co.quatevan.smartphone.sdk.logic;

import android.content.Context;

import jp.co.quatevan.smartphone.sdk.entity.Settings;

public class SettingsApiLogic {
	public Settings loadSettings(Context context, String spotId) {
		Settings settings = new Settings();
		settings.setLoaded(true);
		return settings;
	}
}
