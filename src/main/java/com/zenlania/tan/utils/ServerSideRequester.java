package com.zenlania.tan.utils;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Posts to the association's server and reads its JSON reply. Each call returns null when the
 * request or the parse fails.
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
			HttpPost post = new HttpPost(url);
			post.setEntity(body);
			HttpResponse response = new DefaultHttpClient().execute(post);
			return new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
