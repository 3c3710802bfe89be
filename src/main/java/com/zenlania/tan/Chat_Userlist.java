/*
 * Lists the chat members for the logged-in user. onCreate reads the stored user id through
 * Preference and hands it to a background task. The task asks the server for the list off the main
 * thread, then fills the list view with a UsersAdapter back on the main thread.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.zenlania.tan.chat_utils.Preference;
import com.zenlania.tan.chat_utils.ServerResponseHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The members that the logged-in user (keyUserId in Preference) can chat with.
 */
public class Chat_Userlist extends Activity {

	private ListView usersList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_userlist);

		usersList = findViewById(R.id.list_users);
		new UserListTask().execute(Preference.getInstance(this).getString("keyUserId"));
	}

	private class UserListTask extends AsyncTask<String, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(String... userId) {
			return new ServerResponseHelper().requestUserList(userId[0]);
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			ArrayList<Users> users = new ArrayList<Users>();
			try {
				// A null reply means the request failed, and a success other than 1 shows the
				// server's own message. In both cases the method returns before any adapter is
				// set, so the list stays empty.
				if (json == null || json.getInt("success") != 1) {
					Toast.makeText(Chat_Userlist.this,
							json == null ? "Error in fetching data from server." : json.getString("message"),
							Toast.LENGTH_SHORT).show();
					return;
				}
				JSONArray jarray = json.getJSONArray("users");
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject user = jarray.getJSONObject(i);
					users.add(new Users(user.getString("member_name"), user.getString("conversation_id"),
							user.getString("id_member")));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached on success and also after a parse error. After an error the list holds only
			// the entries read before the bad one.
			usersList.setAdapter(new UsersAdapter(Chat_Userlist.this, R.layout.user_row, users));
		}
	}
}
