/*
 * Login screen for the chat feature, which also gets a push-messaging registration token when it
 * starts. onCreate wires the login and sign-up buttons to onClick, fills in a remembered user ID
 * from saved preferences, and starts GCM registration. That registration either reuses a stored
 * token or registers in a background task. userLogin checks both fields and, guarded by
 * isLoggingIn, runs LogInTask. The task sends the user ID, password and current deviceToken off
 * the UI thread and sets a response code that onPostExecute switches on. On success the user id
 * and login details are saved and the user list screen opens.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlania.tan.chat_utils.Preference;
import com.zenlania.tan.chat_utils.ServerResponseHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import org.json.JSONObject;

public class TanChat extends Activity implements View.OnClickListener {

	private Button loginBtn;
	private EditText userIDEditTxt, passwordEditTxt;
	private CheckBox reminderCheckBox;
	Context context;

	private String userID;
	private String password;

	/**
	 * Server-assigned id from a successful login, saved to preferences both as a string under
	 * keyUserId and as an int under user_id.
	 */
	private int userLoginId;
	Button signup;

	/**
	 * True from the start of a LogInTask until its onPostExecute; it is only set and read on the
	 * UI thread.
	 */
	private boolean isLoggingIn;
	private ProgressDialog pDialog;
	private ConnectionDetector cd;
	private boolean isInternetPresent = false;
	/**
	 * Set only when no connection is found, and shown by case 3 of onPostExecute.
	 */
	private String message;
	
	//GCM
	private GoogleCloudMessaging gcm;
	/**
	 * Set by gcmRegistrationProcess on the UI thread or by GcmRegistrationTask in the background,
	 * and read by LogInTask for each login request; it stays null when Play Services are
	 * unavailable.
	 */
	private String deviceToken;
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Keys in the GCM preferences file. The version saved next to the token lets getRegistrationId
	 * discard a token that was stored by a different app build.
	 */
	private static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	private static final String TAG = "Login Page";
	
	/** Key used in the JSON response for the success field */
	private static final String KEY_SUCCESS = "success";
	/**
	 * Key under which storeRegistrationId also copies the token into the app-wide Preference
	 * store.
	 */
	private static final String DEVICE_TOKEN = "DEVICE_TOKEN";
	public static final String EXTRA_MESSAGE = "message";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_fragment);

		userIDEditTxt = findViewById(R.id.userId);
		passwordEditTxt = findViewById(R.id.passwordEditTxt);
		reminderCheckBox = findViewById(R.id.reminderMember);

		loginBtn = findViewById(R.id.loginBtn);
		
		signup = findViewById(R.id.btn_signUp);
		signup.setOnClickListener(this);
		loginBtn.setOnClickListener(this);

		cd = new ConnectionDetector(TanChat.this);
		isLoggingIn = false;
		// Runs after the views are found, because it writes into the user ID field and the
		// checkbox.
		setLoginDetails();
		
		// Runs on every onCreate and returns at once; any network registration happens in a
		// background task.
		gcmRegistrationProcess();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.loginBtn:
			userLogin();
			break;
			
		case R.id.btn_signUp:
			Intent signupIntent = new Intent(TanChat.this, Tan_Forum.class);
			startActivity(signupIntent);
			break;

		default:
			break;
		}
	}

	public void userLogin() {
		// Both values are trimmed, so input made only of spaces counts as empty in the checks
		// below.
		userID = userIDEditTxt.getText().toString().trim();
		password = passwordEditTxt.getText().toString().trim();

		// Field validation
		if (userID.matches("")) {
			userIDEditTxt.setError("Feild is Empty");
		} else if (password.matches(""))
			passwordEditTxt.setError("Feild is Empty");

		// Logs in only with both fields filled, and blocks a second LogInTask while one runs. Every
		// path into onPostExecute clears the flag, because the default case always receives "fail".
		else if (isLoggingIn) {
			Toast.makeText(TanChat.this, "Login...", Toast.LENGTH_SHORT).show();
		} else {
			isLoggingIn = true;
			new LogInTask().execute();
		}
	}

	private class LogInTask extends AsyncTask<String, String, String> {
		/**
		 * Outcome code read by onPostExecute: 0, 1 and 2 copy the server's success value, and 3
		 * means no connection. The initial 5 remains when the reply is null, parsing throws, or
		 * success has any other value, which leads to the default branch.
		 */
		int response = 5;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(TanChat.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			isInternetPresent = cd.isConnectingToInternet();
			System.out.println("adg" + isInternetPresent);

			if (isInternetPresent) {
				ServerResponseHelper lrHelper = new ServerResponseHelper();
				System.out.println("aa" + lrHelper);
				// userID and password come from the activity fields that userLogin set just before
				// execute, so they hold the values for this attempt.
				JSONObject loginJson = lrHelper.requestLogin(userID, password, deviceToken);
				if (loginJson == null)
					return "fail";

				try {
					// getString throws if the message key is missing; such a reply goes to the
					// catch and ends as fail, with response still 5.
					String msg = loginJson.getString("message");
					if (loginJson.getInt(KEY_SUCCESS) == 1) {
						userLoginId = loginJson.getInt("id");
						// Written here on the worker thread, before putLoginDetails stores the
						// same id again as an int.
						Preference.getInstance(TanChat.this).putString(
								"keyUserId", "" + userLoginId);
						putLoginDetails();
						response = 1;
						return msg;
					} else if (loginJson.getInt(KEY_SUCCESS) == 2) {
						response=2;
						return msg;
					} else if (loginJson.getInt(KEY_SUCCESS) == 0) {
						response = 0;
						return msg;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {

				response = 3;
				message = "No Internet Connection";

			}
			return "fail";
		}

		@Override
		protected void onPostExecute(String result) {

			// Dismissed before any branch runs, so no outcome leaves the dialog on screen.
			if (pDialog.isShowing())
				pDialog.dismiss();
			switch (response) {

			case 0:
				
				isLoggingIn = false;
				Toast.makeText(TanChat.this, result,
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				isLoggingIn = false;
				Toast.makeText(TanChat.this, result,
						Toast.LENGTH_SHORT).show();
				// Only code 1 opens the user list, and this screen stays below it in the back
				// stack.
				Intent chat_userIntent = new Intent(TanChat.this, Chat_Userlist.class);
				startActivity(chat_userIntent);
				break;

			case 2:
				isLoggingIn = false;
				Toast.makeText(TanChat.this, result,
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				isLoggingIn = false;
				Toast.makeText(TanChat.this, "" + message, Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				if (result.equals("fail")) {
					isLoggingIn = false;
					Toast.makeText(TanChat.this,
							"Error in fetching data from server.",
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}

	private void putLoginDetails() {

		Preference preference = Preference.getInstance(this);
		// Nothing is written when the box is unchecked, so a name and flag saved by an earlier
		// login stay in place.
		if (reminderCheckBox.isChecked()) {
			preference.putBoolean("boolean", true);
			preference.putString("username", userID);
		}
		preference.putInt("user_id", userLoginId);

		preference.putBoolean("login", true);
		preference.putString("devicetoken", deviceToken);
	}

	private void setLoginDetails() {

		Preference preference = Preference.getInstance(this);
		// Fills in the ID and ticks the box only when putLoginDetails has saved the remember flag
		// before.
		if (preference.getBoolean("boolean")) {
			userIDEditTxt.setText(preference.getString("username"));
			reminderCheckBox.setChecked(true);
		}

	}

	private void hideSoftKeys() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(userIDEditTxt.getWindowToken(), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs each time the screen resumes, so any open keyboard is closed on return.
		hideSoftKeys();
	}
	
	//GCM
	/**
	 * Block for GCM Registration based on Shared Preferences
	 */

	private void gcmRegistrationProcess() {
		// Check device for Play Services APK. If check succeeds, proceed with
		// GCM registration.
		if (checkPlayServices()) {
			gcm = GoogleCloudMessaging.getInstance(this);
			// An empty string means no token is stored or the app version has changed since it was
			// saved; either case leads to a fresh registration.
			deviceToken = getRegistrationId(this);

			if (deviceToken.isEmpty()) {
				registerInBackground();
			} else {
				// Writes an already valid token again, which also copies it into the Preference
				// store under DEVICE_TOKEN.
				storeRegistrationId(this, deviceToken);
			}
		} else {
			Log.i(TAG, "No valid Google Play Services APK found.");
		}
	}

	private boolean checkPlayServices() {
		// Any result other than SUCCESS counts as unavailable, and no dialog is shown to the user.
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode == ConnectionResult.SUCCESS) {
			return true;
		}
		return false;
	}

	
	/**
	 * Registers the application with GCM servers asynchronously.
	 * <p>
	 * Stores the registration ID and app versionCode in the application's
	 * shared preferences.
	 */
	private void registerInBackground() {

		new GcmRegistrationTask().execute();
	}
	
	private class GcmRegistrationTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				// gcm is normally set before this task starts; the check covers the case where it
				// is still null.
				if (gcm == null) {
					gcm = GoogleCloudMessaging.getInstance(TanChat.this);
				}
				// register blocks on the network, which is why it runs here. On IOException
				// nothing is stored, and deviceToken keeps its earlier value.
				deviceToken = gcm.register(SENDER_ID);

				// Persist the regID - no need to register again.

				storeRegistrationId(TanChat.this, deviceToken);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			return null;
		}

	}

	private String getRegistrationId(Context context) {
		final SharedPreferences prefs = getGCMPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty()) {
			Log.i(TAG, "Registration not found.");
			return "";
		}
		// Check if app was updated; if so, the stored registration ID is discarded.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			Log.i(TAG, "App version changed.");
			return "";
		}
		return registrationId;
	}

	private SharedPreferences getGCMPreferences(Context context) {
		// Private preferences file named after this class, shared by getRegistrationId and
		// storeRegistrationId.
		return getSharedPreferences(TanChat.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}
	
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The lookup is for the app's own package, so this branch is not expected to run; the
			// checked exception is rethrown as an unchecked one.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	
	private void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getGCMPreferences(context);
		int appVersion = getAppVersion(context);
		System.out.println("TanChat.storeRegistrationId()");
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		// commit writes synchronously, and this method is called both from the UI thread and from
		// GcmRegistrationTask.
		editor.commit();
		
		Preference.getInstance(TanChat.this).putString(DEVICE_TOKEN, regId);
	}
	
}
