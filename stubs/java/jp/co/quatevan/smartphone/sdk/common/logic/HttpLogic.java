/*
 * Stand-in for the QuateVan ad SDK (see QuateVanJs): a GET of the address with the query added;
 * the body, or null when the request fails.
 */
package jp.co.quatevan.smartphone.sdk.common.logic;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpLogic {
	public String doGet(String url, String query) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url + query).openConnection();
			InputStream in = con.getInputStream();
			String body = new String(in.readAllBytes(), "UTF-8");
			in.close();
			return body;
		} catch (Exception e) {
			return null;
		}
	}
}
