/*
 * Stand-in for the Zentemex ad SDK (see MasAdView): posts a request to the ad server and keeps
 * the answer.
 */
package zentemex.ad.sdk.android;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdProxyConnector {
	private final String url;
	private final String userAgent;
	private final AdProxyConnectorListener listener;
	private final int timeout;
	private final String key;
	private final String request;
	private byte[] data;

	AdProxyConnector(String url, String userAgent, AdProxyConnectorListener listener,
			int timeout, String key, String request) {
		this.url = url;
		this.userAgent = userAgent;
		this.listener = listener;
		this.timeout = timeout;
		this.key = key;
		this.request = request;
	}

	/** Returns true when the server answered; getData() then holds the answer. */
	public boolean connect() {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(timeout);
			con.setReadTimeout(timeout);
			if (userAgent != null) {
				con.setRequestProperty("User-Agent", userAgent);
			}
			con.setDoOutput(true);
			OutputStream out = con.getOutputStream();
			out.write(request.getBytes("UTF-8"));
			out.close();
			InputStream in = con.getInputStream();
			data = in.readAllBytes();
			in.close();
		} catch (Exception e) {
			if (listener != null) {
				listener.onConnectionFailed(this, e);
			}
			return false;
		}
		if (listener != null) {
			listener.onDataReceived(this);
		}
		return true;
	}

	public String getKey() {
		return key;
	}

	public byte[] getData() {
		return data;
	}
}
