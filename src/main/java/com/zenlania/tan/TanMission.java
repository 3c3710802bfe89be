/*
 * Shows a mission text fetched from a web service. onCreate wires the credit button, shows a wait
 * toast, then starts a background task that posts to a fixed address and returns the response body
 * as a string. When the task finishes on the UI thread, the body is parsed as JSON and the content
 * string of its Mission object is written into the mission TextView. Any network or parse failure
 * is only printed, so the view keeps the text it has from the layout.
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
import org.json.JSONException;
import org.json.JSONObject;

public class TanMission extends Activity {

    Button appCreditTanMission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tan_mission);

        appCreditTanMission = findViewById(R.id.btn_appcredit_tan_visions);
        appCreditTanMission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent appCredit = new Intent(TanMission.this, AppCredit.class);
                startActivity(appCredit);
            }
        });


        // An empty policy detects nothing
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .build();

        StrictMode.setThreadPolicy(policy);
        Toast.makeText(TanMission.this, "Please Wait", Toast.LENGTH_LONG).show();
        // Captured by the anonymous task below, so it must be effectively final, and it must be
        // looked up after setContentView.
        TextView mission = findViewById(R.id.tvmission);


        // The request runs in the background, and the answer shows when it comes.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Stays empty if the request throws; the JSON parse in onPostExecute then fails
                // and is caught, leaving the view unchanged.
                String result = "";
                HttpClient myClient = new DefaultHttpClient();
                HttpPost myConnection = new HttpPost("http://www.association.example/aboutus.php?id=3");
                try {
                    HttpResponse response = myClient.execute(myConnection);
                    result = EntityUtils.toString(response.getEntity(), "UTF-8");
                    System.out.println("String is" + result);

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    // Expects an object holding a Mission object with a content string; success is
                    // only read and logged, and a missing key throws JSONException, which skips
                    // the setText.
                    JSONObject reader = new JSONObject(result);
                    JSONObject data = reader.getJSONObject("Mission");
                    String success = reader.getString("success");
                    System.out.println("success is" + success);

                    mission.setText(data.getString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

}
