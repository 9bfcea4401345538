/*
 * Requests one ad from the ad API and turns the response into an AdProxy. requestAd checks
 * permissions and builds a form-encoded query holding the ad id, a device identifier and its type,
 * the user agent, the IP, extra params, the time in seconds and an MD5 key over the API key plus
 * that time. It sends the query through an AdProxyConnector. A non-empty response body goes to
 * AdProxy.create; every other outcome returns null. The permission flags and marketRefs are static
 * and shared across calls.
 */
package zentemex.ad.sdk.android;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;

final class AdRequestor {

     private static String apiUrl = "http://api.adserver.example/webapi";

	private static boolean networkPermitted = false;

	private static boolean phonePermitted = false;

	private static String marketRefs = null;

	/**
	 * Hashes the string's bytes in the platform default charset with MD5 and returns 32 lowercase
	 * hex digits. Null or empty input throws IllegalArgumentException.
	 */
	private static String md5Hex(String stringToEncript) {
		if(stringToEncript==null || stringToEncript.length() ==0){
  		throw new IllegalArgumentException("String to encript cannot be null or zero length");
  	}
  	byte[] hash = null;
  	try {
  		MessageDigest md = MessageDigest.getInstance("MD5");
  		md.update(stringToEncript.getBytes());
  		hash = md.digest();
  	} catch (NoSuchAlgorithmException e) {
  		e.printStackTrace();
  	}
 		return toHex(hash);
 	}

 	private static String toHex(byte[] buf) {
 		 StringBuffer result = new StringBuffer();
 		 for (int i = 0; i < buf.length; i++) {
  			 // The & 0xff reads a byte as unsigned, so byte -1 becomes 255. Values below 0x10 get
  			 // a leading zero, so 0x0a is written as "0a" while 0xff stays "ff".
  			 if ((buf[i] & 0xff) < 0x10) {
  			 // hex 2桁にする。
  				 result.append("0" + Long.toString(buf[i] & 0xff, 16));
  	   		}else{
  	   			result.append( Long.toString(buf[i] & 0xff, 16));
  	   		}
 		 }
  		return result.toString();
 	}


	static AdProxy requestAd(AdProxy.AdProxyListener aDProxyListener, Context context,
			int width, int height, final int gwidth, AdContainer mAdcontainer, int poffset)
			throws JSONException {
		AdProxy adProxy = null;
		long start = 0;
		boolean exception = false;

		// Without INTERNET the flag skips the whole request, and null is returned.
		if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_DENIED) {
			Log.e("AdRequestor",
					"INTERNET Permission missing in manifest");
			exception = true;
		}

		if (!exception) {
			// These flags are passed on to getParams and getDeviceId.
			networkPermitted = context
					.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_DENIED;
			phonePermitted = context
					.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED;
			start = SystemClock.uptimeMillis();

		    StringBuilder bld = new StringBuilder();
		    String ad_id = MasAdManager.getADID(context);
		    String deviceId = null;
		    String uidType = "android";

		    String ua = MasAdView.getUserAgent();
		    // Default used when getIpAddress returns null; it also feeds the fallback device hash
		    // below.
		    String ip = "127.0.0.1";

		    if(MasAdManager.getIpAddress(context) != null){
				ip = MasAdManager.getIpAddress(context);
			}

		    String param = MasAdManager.getParams(context, networkPermitted);
		    String time = Long.toString(System.currentTimeMillis() / 1000L);

		    // The time is in whole seconds, so the key changes every second: at time T it is
		    // md5Hex of the API key followed by the decimal digits of T.
		    String key = AdRequestor.md5Hex(MasAdManager.getAPIKEY(context) + time);

		    // Identifier order: the Android ID ("android_id") first, then the phone device id
		    // ("android_did"), then an MD5 of user agent plus IP ("android_oid").
		    if(MasAdManager.getAndroidId(context) != null){
		       deviceId = MasAdManager.getAndroidId(context);
		       uidType = "android_id";
		    }

		   if(deviceId == null){
			   String  deviceUid = MasAdManager.getDeviceId(context,phonePermitted);
			   if(deviceUid != null){
				   deviceId = deviceUid;
				   uidType = "android_did";
			   }
		    }
		   if(deviceId == null){
		       deviceId = AdRequestor.md5Hex(ua + ip);
		       uidType = "android_oid";
		    }

		    // aid goes first, raw and without a leading "&". appendParam encodes the rest and
		    // leaves out null or empty values, so an empty param is omitted entirely.
		    bld.append("aid").append("=").append(ad_id);
		    AdRequestor.appendParam(bld, "uid", deviceId);
		    AdRequestor.appendParam(bld, "type", uidType);
		    AdRequestor.appendParam(bld, "ua", ua);
		    AdRequestor.appendParam(bld, "ip", ip);
		    AdRequestor.appendParam(bld, "param", param);
		    AdRequestor.appendParam(bld, "time", time);
		    AdRequestor.appendParam(bld, "key", key);

		    // Computed once per process and kept in the static field; an empty query result
		    // records "a".
		    if(marketRefs == null){
		      StringBuilder market = new StringBuilder();

		      Intent referral = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:jp.zentemex"));
		      List<ResolveInfo> resolved = context.getPackageManager().queryIntentActivities(referral, 65563);
		      if(resolved == null || resolved.size() == 0){
		        if(market.length() > 0) market.append(",");
		        market.append("a");
		      }
		      marketRefs = market.toString();
		    }

			String requestString = bld.toString();

          AdProxyConnector connector = AdProxyConnectorFactory.create(apiUrl, null,
					MasAdManager.getAndroidId(context), null, 3000, null,
					requestString);
			boolean success = connector.connect();

			String data = null;

			if (success) {
				byte[] rawData = connector.getData();
				// The body is decoded with the platform default charset.
				data = new String(rawData);
			}

			if (success) {

				if ((data != null) && (!data.equals(""))) {

					// The response is split on spaces into the url array, but create parses the
					// whole string as JSON.
					String[] url = data.split(" ");
					adProxy = AdProxy.create(aDProxyListener, data, url, width,
							height, gwidth, mAdcontainer);
				}

				start = SystemClock.uptimeMillis();
			}
		}
		return adProxy;
	}

	private static void appendParam(StringBuilder bld, String key, String value){
	    if(value != null && value.length() > 0){
	      try{
	        // Key and value are both URL-encoded as UTF-8, so "a b" becomes "a+b". An encoding
	        // failure only logs, and that pair is dropped.
	        bld.append("&").append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8"));
	      }catch(Exception e){
			Log.e("AdRequestor", "exception caught in AdRequestor extend_request_param, " + e.getMessage());
	      }
	    }
	}

}
