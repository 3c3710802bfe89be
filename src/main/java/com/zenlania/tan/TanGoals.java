/*
 * Screen that fetches six goal texts from a server and shows them in text views. onCreate sets the
 * layout, wires the credit button and finds the six text views. It then starts an anonymous
 * AsyncTask that posts to a fixed URL and returns the response body as a string. onPostExecute
 * parses that string as an object holding a Goal array, and writes each entry's content_update
 * into a view chosen by the entry's position.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TanGoals extends Activity {
	
	Button appcredit;
	
	TextView cities, grant, microcredit, scholarship, job, skill;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tan_goals);

		// Default policy, which detects nothing
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.build();
		StrictMode.setThreadPolicy(policy);
		
		appcredit = findViewById(R.id.btn_appcredit_goal);
		
		appcredit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent appCredit = new Intent(TanGoals.this, AppCredit.class);
				startActivity(appCredit);
				
			}
		});

		//showing a simple notice. Time for waiting
		Toast.makeText(TanGoals.this, "Please Wait", Toast.LENGTH_LONG).show();
		
		// Found before the task starts, so the views exist by the time onPostExecute writes into
		// them.
		job = findViewById(R.id.tv_job);
		grant = findViewById(R.id.tv_grant);
		scholarship = findViewById(R.id.tv_scholarship);
		skill = findViewById(R.id.tv_skill);
		cities = findViewById(R.id.tv_cities);
		microcredit = findViewById(R.id.tv_microcredit);
		
		
		Toast.makeText(TanGoals.this, "Please Wait", Toast.LENGTH_SHORT)
		.show();
		// The request runs in the background, and the answer shows when it comes.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Stays empty when the request throws; the JSON parse in onPostExecute then fails,
				// and the views keep their layout text.
				String content = "";

				HttpClient myClient = new DefaultHttpClient();
				HttpPost myConnection = new HttpPost("http://www.campaign.example/goal.php");
		
				try {
					HttpResponse response = myClient.execute(myConnection);
					// The body is decoded as UTF-8 whatever the HTTP status is.
					content = EntityUtils.toString(response.getEntity(), "UTF-8");
		
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return content;
			}

			@Override
			protected void onPostExecute(String content) {
				try { 
					JSONObject jarrayobject = new JSONObject(content);
					JSONArray jarray = jarrayobject.getJSONArray("Goal");

					for (int i = 0; i < jarray.length(); i++) {
						JSONObject object = jarray.getJSONObject(i);
				
						// The position in the array picks the view: 0 goes to microcredit, 1 to
						// scholarship, 2 to grant, 3 to cities, 4 to skill and 5 to job. Any
						// further entries are ignored, and a shorter array leaves the remaining
						// views unchanged.
						switch (i) {
						case 0:microcredit.setText(object.getString("content_update"));
						break;
						case 1:scholarship.setText(object.getString("content_update"));
						break;
						case 2:grant.setText(object.getString("content_update"));
						break;
						case 3:cities.setText(object.getString("content_update"));
						break;
						case 4:skill.setText(object.getString("content_update"));
						break;
						case 5:job.setText(object.getString("content_update"));
						break;
						default:
							break;
						}
				

					}

				} catch (JSONException e) {
					// A parse error partway through leaves the views set so far with their new
					// text.
					e.printStackTrace();
				}
			}
		}.execute();
		
		
	}

}
