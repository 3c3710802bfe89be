/*
 * Contact form screen that checks four fields and posts them to a server. onCredit and onSubmit
 * are public click handlers that take a View. onSubmit runs its checks in order, shows a toast for
 * the first one that fails, and starts SubmitTask only when all pass. The task sends the fields
 * through SubmitHelper off the UI thread and returns either the reply JSON as text or a marker
 * string. onPostExecute turns that result into a toast and closes the screen when the server
 * reports success 1.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlania.tan.utils.SubmitHelper;
import com.zenlania.tan.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class TanForm extends Activity {

	EditText etname, etemail, etphone, etmessage;

	Button appCreditForm;
	/**
	 * Copies of the field text taken in onSubmit, which SubmitTask later reads on its worker
	 * thread.
	 */
	private String NAME, EMAIL, PHONE, MESSAGE;

	private static final String KEY_SUCCESS = "success";
	private static final String NO_INTERNET = "No internet";
	private static final String FAIL = "fail";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tan_form);

		// linking button with respective IDs
		appCreditForm = findViewById(R.id.btn_appcredit_form);

		// linking Edit Text with respective IDs
		etname = findViewById(R.id.editname);
		etemail = findViewById(R.id.editemail);
		etphone = findViewById(R.id.editnumber);
		etmessage = findViewById(R.id.editmessage);

	}

	// Managing with Button
	public void onCredit(View view) {

		Intent appCredit = new Intent(TanForm.this, AppCredit.class);
		startActivity(appCredit);

	}

	public void onSubmit(View view) {

		NAME = etname.getText().toString();
		EMAIL = etemail.getText().toString();
		PHONE = etphone.getText().toString();
		MESSAGE = etmessage.getText().toString();

		// isNull catches only empty strings, so a name made only of spaces passes here and is
		// caught by the next check.
		if (isNull(NAME) || isNull(EMAIL) || isNull(PHONE) || isNull(MESSAGE)) {
			
			Toast.makeText(TanForm.this,
					"You should fill all fields marked as *.", Toast.LENGTH_SHORT)
					.show();

		} else if (NAME.trim().equals("")) {
			Toast.makeText(TanForm.this,
					"Space not allow as a name.", Toast.LENGTH_SHORT)
					.show();
		} 
		
		

		else if (!Utils.checkEmail(EMAIL)) {
			
			Toast.makeText(TanForm.this,
					"Please Type Valid Email .", Toast.LENGTH_SHORT).show();
		} 

		else if (PHONE.length() < 11) {
			// Reached when the phone text has fewer than 11 characters; only the length is
			// checked, so any character counts.
			Toast.makeText(TanForm.this,
					"Phone Number must be atleast 11 numbers.", Toast.LENGTH_SHORT).show();
		}

		else if (MESSAGE.equals("")) {
			Toast.makeText(TanForm.this,
					"Please write something in comment .", Toast.LENGTH_SHORT)
					.show();
		}

		else {

			new SubmitTask().execute();

		}

	}

	private boolean isNull(String data) {
		// matches("") is true only for the empty string, so whitespace alone does not count as
		// empty.
		return data.matches("");

	}

	private class SubmitTask extends AsyncTask<String, String, String> {
		/**
		 * Stays NO_INTERNET when no connection is found; otherwise isSubmitted replaces it with
		 * the reply JSON text or FAIL.
		 */
		String result = NO_INTERNET;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Toast.makeText(TanForm.this, "Registering...Wait", Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (Utils.isInternetConnected(TanForm.this)) {
				result = isSubmitted();
			} 
			return result;
		}

		private String isSubmitted() {
			String result = FAIL;
			SubmitHelper helper = new SubmitHelper();
			JSONObject json = helper.requestSubmit(NAME, EMAIL, PHONE,
					MESSAGE);
			if (json != null) {
				// The reply is turned back into text so doInBackground can return a String, and
				// onPostExecute parses it again.
				result = json.toString();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// FAIL is not JSON, so parsing it throws JSONException, which is caught and shown as a
			// failure.
			if (result.equalsIgnoreCase(NO_INTERNET)) {
				Toast.makeText(TanForm.this, NO_INTERNET,
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// optInt gives 0 for a missing or non-numeric success value, so those cases
					// reach the else branch. For example, success 1 shows the thank-you toast and
					// closes the screen, while success 2 passes this test but fails the == 1 test,
					// so nothing is shown.
					if (jsonObject.optInt(KEY_SUCCESS) != 0) {
						String res = jsonObject.getString(KEY_SUCCESS);

						if (Integer.parseInt(res) == 1) {

							Toast.makeText(TanForm.this,
									"Your message has been received. We'll respond you sooner",
									Toast.LENGTH_SHORT).show();
							finish();
						} 
					
					} else {
						Toast.makeText(TanForm.this,
								"Unable to send data",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(TanForm.this, "Unable to send data", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
