package com.misaria.util;

import android.os.StrictMode;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

	/**
	 * The server's base address, ending in /server2000/: the system property server2000, read
	 * each time a URL is built, else the given address.
	 */
	public static String getBaseUrl() {
		return System.getProperty("server2000", "http://203.0.113.10:8082/server2000/");
	}

	/**
	 * Lets the calling (main) thread use the network: the screens ask the server synchronously.
	 */
	public static void permitNetwork() {
		// Builds on the current policy, so only the network check is relaxed and other detections
		// stay.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(StrictMode.getThreadPolicy()).permitNetwork().build());
	}

	/**
	 * Posts to url and returns the answer's text, trimmed, or null when no answer comes.
	 */
	public static String queryStringForPost(String url) {
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParameters = httpClient.getParams();
			// Allows up to 3 s to connect and 5 s of silence while reading. A timeout throws, and
			// the caller gets null.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
			HttpConnectionParams.setSoTimeout(httpParameters, 5000);
			// Any HTTP status returns its body, so an error page comes back as text, not null.
			HttpResponse response = httpClient.execute(new HttpPost(url));
			// UTF-8 is used only when the response names no charset. Trimming lets callers compare
			// exact text.
			return EntityUtils.toString(response.getEntity(), "UTF-8").trim();
		} catch (Exception e) {
			return null;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
