/*
 * Stand-in for the QuateVan ad SDK (see QuateVanJs): a GET of the address with the query added;
 * the body, or null when the request fails.
 */
package jp.co.quatevan.smartphone.sdk.common.logic;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpLogic {
	public String doGet(String url, String query) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url + query).openConnection();
			InputStream in = con.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
