/*
 * Sends a POST to a URL and parses the reply body as one JSON object, with the body encoded either
 * as form fields or as a JSON document. Both public methods build an HttpEntity and pass it to
 * post. post copies the entity's content type into the request header, streams the entity into the
 * connection, then reads the whole response.
 */
package com.zenlania.tan.utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Posts to the association's server and reads its JSON reply. Each call returns null when the
 * request or the parse fails. It posts through HttpURLConnection: the platform's own
 * org.apache.http.conn.ssl.SSLSocketFactory takes the place of the library's, so DefaultHttpClient
 * can't open an https connection.
 */
public class ServerSideRequester {

	public JSONObject getJSONFromUrls(String url, List<NameValuePair> params) {
		return post(url, new UrlEncodedFormEntity(params, StandardCharsets.UTF_8));
	}

	public JSONObject getJSONForrecieverAdded(String url, JSONObject body) {
		return post(url, new StringEntity(body.toString(), ContentType.APPLICATION_JSON));
	}

	private JSONObject post(String url, HttpEntity body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			// The header is taken from the entity, so form posts and JSON posts each announce
			// their own encoding.
			connection.setRequestProperty("Content-Type", body.getContentType().getValue());
			try (OutputStream out = connection.getOutputStream()) {
				body.writeTo(out);
			}
			// getInputStream throws for an HTTP error status such as 404. The catch below turns
			// that into the null that the tests expect for a missing page.
			try (InputStream in = connection.getInputStream()) {
				return new JSONObject(EntityUtils.toString(new InputStreamEntity(in), "UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
