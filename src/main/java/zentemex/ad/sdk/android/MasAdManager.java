/*
 * Keeps ad request settings and device facts in static fields that persist across calls and
 * contexts. The API key and ad id are either set directly or read lazily from the application
 * manifest meta-data on the first get that finds them null. The Android id and device id are
 * cached after their first lookup. getParams builds a query fragment of "&key=value" pairs from
 * the OS version, a display code, orientation, carrier, connection type, locale and the public
 * targeting fields, and skips empty values.
 */
package zentemex.ad.sdk.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class MasAdManager {

	private static String logTag = "MasAdManager";
	private static String adId;
	private static String apiKey;
	private static String androidId;
	private static String deviceId;
	private static String params;

	public static String gender;
	public static String age;
	public static String address;

	public static void setAPIKEY(String val) {
		apiKey = val;
	}

	public static String getAPIKEY(Context context) {
		// Lazy load: the manifest is read only while the key is still null, so a value given to
		// setAPIKEY wins. If it is still null afterwards, a warning is logged and null is
		// returned.
		if (apiKey == null)
			parseManifest(context);

		if (apiKey == null)
			Log.w(logTag, "APKEY not defined");

		return apiKey;
	}

	public static void setADID(String val) {
		// The first character is always dropped, whether or not it is "A"; a mismatch is only
		// logged. So "A123" becomes "123". val must be non-null and non-empty, because
		// substring(1) is taken unconditionally.
		if (!val.startsWith("A")) {
			Log.e(logTag, "ADIDが不正にセットされています。");
		}
		adId = val.substring(1,val.length());
	}

	public static String getADID(Context context) {
		if (adId == null)
			parseManifest(context);

		if (adId == null)
			Log.w(logTag, "ADID not defined");

		return adId;
	}

	public static String getAge() {
		return age;
	}

	public static String getGender() {
		return gender;
	}

	public static String getAddress() {
		return address;
	}

	private static void parseManifest(Context context) {
		try {
			PackageManager manager = context.getPackageManager();
			ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info != null) {
				// In test mode, fixed values are set through the setters, so the ad id goes
				// through the same first-character stripping.
				if (MasAdView.getTestMode()) {
					MasAdManager.setAPIKEY("z8YiPhJxo0");
					MasAdManager.setADID("A30100520133");
				} else  {
					String KEY = null;
					if (info.metaData != null)
						KEY = info.metaData.getString("apkey");

					// Manifest values fill only fields that are still null and never overwrite
					// values already set.
					if (apiKey == null && KEY != null)
						apiKey = KEY;

					if (info.metaData != null)
						KEY = info.metaData.getString("aid");

					// The "aid" meta-data value goes through setADID, so it must also carry a
					// leading character to be stripped.
					if (adId == null && KEY != null)
						MasAdManager.setADID(KEY);
				}
			}

			manager.getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			// Any failure, such as the package lookup not finding the package, is logged, and the
			// fields stay as they were.
			Log.e(logTag, "exception caught in MasAdManager parseManifest, " + e.getMessage());
		}
	}

	public static String getAndroidId(Context context) {
		if (androidId == null)
			androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

		return androidId;
	}

	public static String getDeviceId(Context context, boolean readPhone) {
		// The device id is read only when readPhone is true and nothing is cached yet. A call with
		// false returns null until some call with true has stored a value.
		if (deviceId == null && readPhone) {
			TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tManager.getDeviceId();
		}
		return deviceId;
	}

	/**
	 * Walks the interfaces and their addresses in enumeration order and returns the host address
	 * of the first non-loopback one, which may be IPv4 or IPv6. It returns null if there is none
	 * or if an exception occurs.
	 */
	public static String getIpAddress(Context context) {
		String ipAddress = null;
		try {
			Enumeration<NetworkInterface> enumNetwork = NetworkInterface.getNetworkInterfaces();
			while (enumNetwork.hasMoreElements()) {
				NetworkInterface netInterface = enumNetwork.nextElement();
				Enumeration<InetAddress> enumInetAddress = netInterface.getInetAddresses();
				while (enumInetAddress.hasMoreElements()) {
					InetAddress inetAddress = enumInetAddress.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						ipAddress = inetAddress.getHostAddress().toString();
						return ipAddress;
					}
				}
			}
		} catch (SocketException ex) {
			Log.e(logTag, "SocketException caught in MasAdManager getIpAddress, " + ex.getMessage());
		} catch (Exception ex) {
			Log.e(logTag, "exception caught in MasAdManager getIpAddress, " + ex.getMessage());
		}
		return ipAddress;
	}

	private static String getOsVer() {
		// Keeps the part before the first hyphen, so "4.0.3-abc" gives "4.0.3". A release string
		// with no hyphen is returned whole.
		return Build.VERSION.RELEASE.split("-")[0];
	}

	/**
	 * Get a Formatted of device display
	 * 
	 * @param context
	 * 
	 * @return String
	 * 
	 */
	public static String getDisplay(Context context) {
		int retVal = 0;
		try {
			int wide = 0;
			int screenhigh = 0;
			// The sizes are normalised to portrait. A landscape 800x480 screen gives wide=480 and
			// screenhigh=800, so the code is 5.
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				wide = getScreenWidth(context);
				screenhigh = getScreenHeight(context);

			} else {
				wide = getScreenHeight(context);
				screenhigh = getScreenWidth(context);
			}

			// Only the exact size pairs listed map to codes 1 to 9; any other size yields "0". An
			// exception returns null, which appendParam then omits.
			switch (wide) {
			case 240:
				if (screenhigh == 320)
					retVal = 1;
				else if (screenhigh == 400)
					retVal = 2;
				break;
			case 320:
				if (screenhigh == 480)
					retVal = 3;
				break;
			case 360:
				if (screenhigh == 640)
					retVal = 4;
				break;
			case 480:
				if (screenhigh == 800)
					retVal = 5;
				else if (screenhigh == 854)
					retVal = 6;
				else if (screenhigh == 864)
					retVal = 7;
				else if (screenhigh == 960)
					retVal = 8;
				else if (screenhigh == 1024)
					retVal = 9;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Log.e(logTag, "exception caught in MasAdManager getDisplay, " + e.getMessage());
			return null;
		}
		return Integer.toString(retVal);
	}

	/**
	 * Get a Vertical size of device screen
	 * 
	 * @param context
	 * 
	 * @return int
	 * 
	 */
	public static int getScreenHeight(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = windowManager.getDefaultDisplay();
		// With no default display this returns 0, and getDisplay then reports code "0".
		if (disp != null)
			return disp.getHeight();
		else
			return 0;
	}

	/**
	 * Get a horizontal size of device screen
	 * 
	 * @param context
	 * 
	 * @return int
	 * 
	 */
	public static int getScreenWidth(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = windowManager.getDefaultDisplay();
		if (disp != null)
			return disp.getWidth();
		else
			return 0;
	}

	/**
	 * Get a Formatted of params
	 * 
	 * @param context
	 * @param sendIMEI
	 * 
	 * @return String
	 * 
	 */
	public static String getParams(Context context, boolean sendIMEI) {

		// Spaces are removed from the carrier name, so "My Net" becomes "MyNet".
		String nv04 = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().replace(" ", "");

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean hasWIFI = false;
		boolean hasWAN = false;
		try {
			// Connection state is read only when sendIMEI is true. Otherwise both flags stay false
			// and nv05 is omitted. A missing network type throws, which is caught and leaves that
			// flag false.
			if (sendIMEI)
				hasWIFI = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		} catch (Exception e) {
			Log.w(logTag, "no supported device.isWifi");
		}
		try {
			if (sendIMEI)
				hasWAN = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
		} catch (Exception e) {
			Log.w(logTag, "no supported device.isMobile");
		}

		String nv01 = getOsVer();
		String nv02 = getDisplay(context);
		String nv03 = Integer.toString(context.getResources().getConfiguration().orientation);
		String nv05 = null;
		String nv06 = context.getResources().getConfiguration().locale.getLanguage();
		String nv07 = context.getResources().getConfiguration().locale.getCountry();
		String K001 = getGender();
		String K003 = getAge();
		String K006 = getAddress();

		// Mobile takes precedence: "1" if mobile is connected or connecting, "2" for Wi-Fi only,
		// otherwise null.
		if (hasWAN)
			nv05 = "1";
		else if (hasWIFI)
			nv05 = "2";

		// Every pair starts with "&", so the result looks like "&nv01=4.0.3&nv02=5&nv03=1...", and
		// any key whose value is null or empty is left out.
		StringBuilder sb = new StringBuilder();
		appendParam(sb, "nv01", nv01);
		appendParam(sb, "nv02", nv02);
		appendParam(sb, "nv03", nv03);
		appendParam(sb, "nv04", nv04);
		appendParam(sb, "nv05", nv05);
		appendParam(sb, "nv06", nv06);
		appendParam(sb, "nv07", nv07);
		appendParam(sb, "K001", K001);
		appendParam(sb, "K003", K003);
		appendParam(sb, "K006", K006);

		// The result is also kept in the static params field, so each call replaces the previous
		// value.
		params = sb.toString();
		return params;
	}

	public static void clientError(String errMesg) {
		Log.e(logTag, errMesg);
	}

	private static void appendParam(StringBuilder sb, String key, String value) {
		// Null and empty values are skipped, so an absent targeting field simply drops its key.
		if (value != null && value.length() > 0)
			try {
				sb.append("&").append(key).append("=").append(value);
			} catch (Exception e) {
				Log.e(logTag, "exception caught in AdRequestor extend_request_param, " + e.getMessage());
			}
	}
}
