/*
 * Shows up to eight objectives fetched from a web service. onCreate hides the title bar, wires the
 * credit button, shows a wait toast and binds eight TextViews. A background task then posts to a
 * fixed address and hands the response body back to the UI thread. There it is parsed as JSON, and
 * the strings of the objectives array inside the data object are written in order into the eight
 * views. Failures are only printed, leaving the views with their layout text.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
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

public class TanObjective extends Activity {

    Button appCreditTanObjective;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; calling it after the content has
        // been set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tan_objectives);

        appCreditTanObjective = findViewById(R.id.btn_appcredit_objective);
        appCreditTanObjective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent appCredit = new Intent(TanObjective.this, AppCredit.class);
                startActivity(appCredit);

            }
        });


        // An empty policy detects nothing
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .build();

        StrictMode.setThreadPolicy(policy);

        Toast.makeText(TanObjective.this, "Please Wait", Toast.LENGTH_LONG).show();

        // Fixed slots that the loop below fills by array index; the task captures them, so they
        // must be effectively final.
        TextView one = findViewById(R.id.tv_one);
        TextView two = findViewById(R.id.tv_two);
        TextView three = findViewById(R.id.tv_three);
        TextView four = findViewById(R.id.tv_four);
        TextView five = findViewById(R.id.tv_five);
        TextView six = findViewById(R.id.tv_six);
        TextView seven = findViewById(R.id.tv_seven);
        TextView eight = findViewById(R.id.tv_eight);


        // The request runs in the background, and the answer shows when it comes.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Left empty on a network exception, so the later parse fails and is caught
                // without touching any view.
                String result = "";
                HttpClient myClient = new DefaultHttpClient();
                HttpPost myConnection = new HttpPost("http://staging.example/aboutus.php?id=4");
                try {
                    HttpResponse response = myClient.execute(myConnection);
                    result = EntityUtils.toString(response.getEntity(), "UTF-8");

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
                    // Expects an object with a data object holding an objectives array; a missing
                    // key throws before any view is changed.
                    JSONObject reader = new JSONObject(result);
                    JSONObject jObj = reader.getJSONObject("data");
                    System.out.println("jObj is" + jObj);
                    JSONArray jArray = jObj.getJSONArray("objectives");

                    System.out.println("array is" + jArray);
                    // Walks the whole array, but only indices 0 to 7 have a slot. For example, a
                    // ten-item array fills all eight views and items 8 and 9 match no case and are
                    // dropped, while a three-item array fills views one to three and leaves the
                    // rest unchanged.
                    for (int i = 0; i < jArray.length(); i++) {

                        switch (i) {
                            case 0:
                                // A JSONException on any item ends the loop through the catch
                                // below, so views already set keep their new text and later views
                                // keep their old text.
                                one.setText(jArray.getString(i));
                                break;

                            case 1:
                                two.setText(jArray.getString(i));
                                break;
                            case 2:
                                three.setText(jArray.getString(i));
                                break;
                            case 3:
                                four.setText(jArray.getString(i));
                                break;
                            case 4:
                                five.setText(jArray.getString(i));
                                break;
                            case 5:
                                six.setText(jArray.getString(i));
                                break;
                            case 6:
                                seven.setText(jArray.getString(i));
                                break;
                            case 7:
                                eight.setText(jArray.getString(i));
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
