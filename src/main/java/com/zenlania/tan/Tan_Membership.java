/*
 * Shows the membership screen: it wires four text views and a button that opens AppCredit, then
 * fetches the membership text in the background and fills the views. The background task sends an
 * HTTP POST and returns the response body as a string. onPostExecute then reads the "MEMBERSHIP"
 * array from it and puts each entry's "content_update" text into a view chosen by the entry's
 * position. A "Please Wait" toast is shown before the request starts; nothing is shown once it
 * finishes.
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

public class Tan_Membership extends Activity {

	
	/**
	 * Filled by position in the "MEMBERSHIP" array: index 0 goes to membership, 1 to requirements,
	 * 2 to responsibilities and 3 to benefits.
	 */
	TextView membership,requirements,responsibilities,benefits;
	Button appcredit;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tan_membership);
		
		Toast.makeText(Tan_Membership.this, "Please Wait", Toast.LENGTH_LONG).show();

		
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.build();
		StrictMode.setThreadPolicy(policy);
		
		membership = findViewById(R.id.tv_membership);
		requirements = findViewById(R.id.tv_requirment);
		responsibilities = findViewById(R.id.tv_responsibilities);
		benefits = findViewById(R.id.tv_benefit);
		appcredit = findViewById(R.id.btn_appcredit_membership);
		
		
		appcredit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent appCredit = new Intent(Tan_Membership.this, AppCredit.class);
				startActivity(appCredit);
			}
		});


		// The request runs in the background, and the answer shows when it comes.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Starts empty, so if the request throws, an empty string is returned. Parsing ""
				// then throws JSONException in onPostExecute, and every view keeps its layout
				// text.
				String Data = "";
				// Create a new HttpClient and Post Header
				HttpClient myClient = new DefaultHttpClient();
				HttpPost myConnection = new HttpPost(
						"http://www.association.example/fetch_membership.php");
		
				{
					HttpResponse myResponse;
						try {
							myResponse = myClient.execute(myConnection);
							// The whole response body is read as UTF-8 text before it leaves the
							// background thread.
							Data = EntityUtils.toString(myResponse.getEntity(), "UTF-8");
				
						} catch (ClientProtocolException e) {
					
							e.printStackTrace();
						} catch (IOException e) {

							e.printStackTrace();
						}
				}
				return Data;
			}

			@Override
			protected void onPostExecute(String Data) {
				JSONObject json;
					try {
						json = new JSONObject(Data);
						 JSONArray jarray = json.getJSONArray("MEMBERSHIP");
						for (int i = 0; i < jarray.length(); i++) {
							JSONObject jsonobject = jarray.getJSONObject(i);

							 // The index alone picks the view. An array of three entries fills the
							 // first three views and leaves benefits unchanged, and entries past
							 // index 3 are read but ignored.
							 switch (i) {
							case 0:
								membership.setText(jsonobject.getString("content_update"));
								break;
							case 1:
								requirements.setText(jsonobject.getString("content_update"));
								break;
							case 2:
								responsibilities.setText(jsonobject.getString("content_update"));
								break;
							case 3:
								benefits.setText(jsonobject.getString("content_update"));
								break;
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
		}.execute();
			
		}


	}
