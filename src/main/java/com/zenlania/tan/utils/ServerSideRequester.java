package com.zenlania.tan.utils;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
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
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			return execute(post);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public JSONObject getJSONForrecieverAdded(String url, JSONObject body) {
		try {
			HttpPost post = new HttpPost(url);
			StringEntity entity = new StringEntity(body.toString(), "UTF-8");
			entity.setContentType("application/json");
			post.setEntity(entity);
			return execute(post);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private JSONObject execute(HttpPost post) throws Exception {
		HttpResponse response = new DefaultHttpClient().execute(post);
		return new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
	}
}
