/*
 * Stand-in for the Zentemex ad SDK, which this build cannot have (this and AdContainer,
 * AdProxyConnector, AdProxyConnectorListener and AdProxyConnectorFactory; the rest of the SDK
 * came with the app). No ad server is rebuilt. MasAdView holds what the SDK's ad views share:
 * the main thread's handler, the browser's user agent and the test mode flag.
 */
package zentemex.ad.sdk.android;

import android.os.Handler;
import android.os.Looper;

public class MasAdView {
	public static Handler handler = new Handler(Looper.getMainLooper());
	static boolean testMode = false;

	public static boolean getTestMode() {
		return testMode;
	}

	public static String getUserAgent() {
		return System.getProperty("http.agent");
	}
}
