package com.beldavan.android.utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Calls one web service address. The method name given to each call is added to that address.
 */
public class RestWebServiceClient {
	/**
	 * The method name is appended with no separator, so the address must end where the name
	 * begins; the tests pass a full path and an empty name.
	 */
	private String webServiceUrl;

	public RestWebServiceClient(String serviceUrl) {
		webServiceUrl = serviceUrl;
	}

	/** Posts the pairs as a form; returns the answer's body, or null when the request fails. */
	public String webPost(String methodName, List<NameValuePair> params) {
		try {
			HttpPost post = new HttpPost(webServiceUrl + methodName);
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			return execute(post);
		} catch (Exception e) {
			return null;
		}
	}

	/** Gets the address with the map as its query; returns the answer's body, or null when the request fails. */
	public String webGet(String methodName, Map<String, String> params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> param : params.entrySet()) {
			pairs.add(new BasicNameValuePair(param.getKey(), param.getValue()));
		}
		try {
			// The question mark is added even for an empty map, leaving an address that ends in
			// it.
			return execute(new HttpGet(webServiceUrl + methodName + "?"
					+ URLEncodedUtils.format(pairs, "UTF-8")));
		} catch (Exception e) {
			return null;
		}
	}

	private String execute(HttpUriRequest request) throws Exception {
		// A new client for each call, so no connection or cookie carries over from one call to the
		// next.
		HttpResponse response = new DefaultHttpClient().execute(request);
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}
}
