/*
 * Stand-in for the QuateVan ad SDK, which this build cannot have (this and the files under
 * common/ and logic/SettingsApiLogic.java; the rest of the SDK came with the app). No ad server
 * is rebuilt. QuateVanJs is what the ad's JavaScript sees as "mad": the ad spot, the device and
 * its location, and the address a click on the ad leads to.
 */
package jp.co.quatevan.smartphone.sdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import jp.co.quatevan.smartphone.sdk.utils.SpotIdUtil;

public class QuateVanJs {
	public String spotId;
	public String subscriberId;
	public String color;
	public double latitude;
	public double longitude;
	public int maxHeight;
	public int maxWidth;
	private String redirectUrl;

	public static QuateVanJs getInstance(Activity activity, int maxHeight, int maxWidth) {
		QuateVanJs mad = new QuateVanJs();
		mad.spotId = SpotIdUtil.getSpotId(activity);
		mad.maxHeight = maxHeight;
		mad.maxWidth = maxWidth;
		return mad;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public boolean haveLocation() {
		return latitude != 0 || longitude != 0;
	}

	/** Set by the ad's JavaScript. */
	@JavascriptInterface
	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}
}
