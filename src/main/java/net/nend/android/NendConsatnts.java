/*
 * Holds constants for the nend SDK code: string keys, a log tag, retry intervals, ad size, and
 * integer codes for ad type, click handling and view kind. The class is final and declares nothing
 * but public static final fields.
 */
package net.nend.android;

public final class NendConsatnts {

	public static final String VERSION = "1.1.4";
	public static final String ADNETWORK_RETRY = "NendAdNetworkRetry";
	public static final String APIKEY = "NendApiKey";
	public static final String SPOTID = "NendSpotId";
	public static final String ADSCHEME = "NendAdScheme";
	public static final String ADAUTHORITY = "NendAdAuthority";
	public static final String ADPATH = "NendAdPath";

	public static final String LOG_TAG = "nend SDK";

	/**
	 * Intervals are in milliseconds: 1000 * 60 = 60000 is one minute, MIN_NETWORK_RETRY is 30
	 * seconds and MAX_NETWORK_RETRY is 1000 * 60 * 60, one hour.
	 */
	public static final int NETWORK_RETRY = 1000 * 60;
	public static final int MIN_NETWORK_RETRY = 1000 * 30;
	public static final int MAX_NETWORK_RETRY = 1000 * 60 * 60;

	public static final int TYPE_BANNER = 1;
	public static final int TYPE_TEXT = 2;

	public static final int ADHEIGHT = 48;
	public static final int ADWIDTH = 320;

	public static final int CLICK_TYPE_BROWSER = 1;
	public static final int CLICK_TYPE_APPBROWSER = 2;

	public static final int VIEW_TYPE_NONE = -1;
	public static final int VIEW_TYPE_ADVIEW = 1;
	public static final int VIEW_TYPE_WEBVIEW = 2;
}
