/*
 * Stand-in for the Zentemex ad SDK (see MasAdView).
 */
package zentemex.ad.sdk.android;

public class AdProxyConnectorFactory {
	public static AdProxyConnector create(String url, String userAgent, String deviceId,
			AdProxyConnectorListener listener, int timeout, String key, String request) {
		return new AdProxyConnector(url, userAgent, listener, timeout, key, request);
	}
}
