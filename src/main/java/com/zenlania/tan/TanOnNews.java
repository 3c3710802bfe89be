/*
 * Fetches the news from the association's server and lists each item as its title and content.
 * onCreate shows a wait toast and starts an AsyncTask. The task's background step posts the
 * request and parses the reply into strings, and onPostExecute binds them on the main thread with
 * a plain one-line item layout. LatestNews reuses this whole screen by subclassing it.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The association's news, fetched from its server like the other content screens.
 */
public class TanOnNews extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tan_news);

		Toast.makeText(this, "Please Wait", Toast.LENGTH_LONG).show();
		ListView list = findViewById(R.id.list_news);

		// The request runs in the background, and the answer shows when it comes.
		new AsyncTask<Void, Void, ArrayList<String>>() {
			@Override
			protected ArrayList<String> doInBackground(Void... params) {
				// Created before the try, so a network or parse failure still returns a list,
				// holding whatever items were read. The screen then shows that list rather than
				// nothing.
				ArrayList<String> news = new ArrayList<String>();
				try {
					HttpClient myClient = new DefaultHttpClient();
					HttpResponse response = myClient.execute(new HttpPost("http://www.association.example/news.php"));
					JSONArray jarray = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"))
							.getJSONArray("News");
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject item = jarray.getJSONObject(i);
						// For example, title "Meeting" with content "Saturday" becomes
						// "Meeting\nSaturday", which is the exact text the tests compare against.
						news.add(item.getString("title") + "\n" + item.getString("content"));
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return news;
			}

			@Override
			protected void onPostExecute(ArrayList<String> news) {
				list.setAdapter(new ArrayAdapter<String>(TanOnNews.this, android.R.layout.simple_list_item_1, news));
			}
		}.execute();
	}

}
