/*
 * Stand-in for the Zentemex ad SDK (see MasAdView).
 */
package zentemex.ad.sdk.android;

public interface AdProxyConnectorListener {
	void onDataReceived(AdProxyConnector con);

	void onConnectionFailed(AdProxyConnector con, Exception e);
}
