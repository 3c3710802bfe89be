/*
 * Robolectric tests of the chat flow: signing up through Tan_Forum, logging in through TanChat,
 * listing members in Chat_Userlist, and calling ServerResponseHelper directly. Each test begins
 * with Screens.prepare. Forms are filled with fill, buttons are pressed with click, and the text
 * click returns is compared. The tests also inspect the records held in AssociationServer's lists.
 */
package com.zenlania.tan;

import static com.zenlania.tan.Screens.click;
import static com.zenlania.tan.Screens.fill;
import static com.zenlania.tan.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import association.AssociationServer;

import com.zenlania.tan.chat_utils.Preference;
import com.zenlania.tan.chat_utils.ServerResponseHelper;
import com.zenlania.tan.utils.Chat_Forum_Registration_Helper;
import com.zenlania.tan.utils.ServerSideRequester;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat forum's sign-up, the chat login, the members' list and the chat's server calls. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	@Before
	public void startServer() throws Exception {
		Screens.prepare();
	}

	/**
	 * Fills every sign-up field with valid values except the three given, so each test varies only
	 * the field it checks. The password and its confirmation match at six characters.
	 */
	private static Tan_Forum signUpForm(String username, String email, String phone) {
		Tan_Forum form = Robolectric.setupActivity(Tan_Forum.class);
		fill(form, R.id.editmem_name, "Bola Ade", R.id.editmem_username, username, R.id.editmem_email, email,
				R.id.editmem_phone, phone, R.id.editmem_password, "secret1", R.id.editmem_con_password, "secret1",
				R.id.editmem_age, "29", R.id.editmem_location, "Ibadan", R.id.editmem_stateof_orision, "Oyo",
				R.id.editmem_lgaof_orision, "Ido");
		return form;
	}

	/**
	 * Registers a member through the helper without any screen and returns the id the server
	 * assigns. The direct helper calls use that id as sender, receiver or owner.
	 */
	private static String signUp(String fullname, String username) throws Exception {
		return new Chat_Forum_Registration_Helper().requestChatForum(fullname, username, username + "@example.org",
				"08012345678", "secret1", "Enugu", "31", "Enugu", "Udi", "Male").getString("id");
	}

	/**
	 * Opens the login screen with both fields filled, ready for a click on loginBtn.
	 */
	private static TanChat loginScreen(String username, String password) {
		TanChat chat = Robolectric.setupActivity(TanChat.class);
		fill(chat, R.id.userId, username, R.id.passwordEditTxt, password);
		return chat;
	}

	@Test
	public void signUpThenLoginOpensTheMembersList() throws Exception {
		Tan_Forum form = signUpForm("bola", "bola@example.org", "08012345678");
		assertEquals("Please Login", click(form, R.id.btn_register));
		assertEquals(TanChat.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		// The newest record in chatUsers is this sign-up, so its stored age and location prove the
		// form's values reached the server.
		JSONObject user = AssociationServer.chatUsers.get(AssociationServer.chatUsers.size() - 1);
		assertEquals("29", user.getString("age"));
		assertEquals("Ibadan", user.getString("location"));

		TanChat chat = loginScreen("bola", "secret1");
		((CheckBox) chat.findViewById(R.id.reminderMember)).setChecked(true);
		// The reminderMember box is ticked before logging in, so the screen stores the username.
		// The fresh TanChat below shows that name prefilled, with the box still ticked.
		assertEquals("Welcome Bola Ade", click(chat, R.id.loginBtn));
		assertEquals(Chat_Userlist.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
		Preference preference = Preference.getInstance(chat);
		// Login stores the member's server id under keyUserId, the key Chat_Userlist reads.
		assertEquals(user.getString("id"), preference.getString("keyUserId"));
		// A device token is saved locally, and the same value is recorded on the member's server
		// record.
		String token = preference.getString("DEVICE_TOKEN");
		assertFalse(token.isEmpty());
		assertEquals(token, user.getString("devicetoken"));

		// A new TanChat instance proves the remembered username outlives the screen that stored
		// it.
		TanChat again = Robolectric.setupActivity(TanChat.class);
		assertEquals("bola", text(again, R.id.userId));
		assertTrue(((CheckBox) again.findViewById(R.id.reminderMember)).isChecked());
		// The sign-up button leads back to the forum registration.
		again.findViewById(R.id.btn_signUp).performClick();
		assertEquals(Tan_Forum.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void signUpOfATakenUsernameIsRefused() {
		Tan_Forum first = signUpForm("femi", "femi@example.org", "08012345678");
		click(first, R.id.btn_register);
		// Drains the intent started by the first sign-up, so the assertNull below sees only what
		// the second attempt starts.
		shadowOf(first).getNextStartedActivity();
		Tan_Forum again = signUpForm("femi", "femi@example.org", "08012345678");
		// The same username is refused with a failure message, and no next screen is started.
		assertEquals("Unable to send data", click(again, R.id.btn_register));
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void signUpChecksItsFields() {
		// Each case fails a different check in turn: empty email, malformed email, then a
		// three-digit phone. The unchanged count afterwards proves none of them reached the
		// server.
		int users = AssociationServer.chatUsers.size();
		assertEquals("You should fill all fields.", click(signUpForm("kemi", "", "08012345678"), R.id.btn_register));
		assertEquals("Please Type Valid Email .", click(signUpForm("kemi", "kemi@", "08012345678"), R.id.btn_register));
		assertEquals("Phone Number must be atleast 11 numbers.",
				click(signUpForm("kemi", "kemi@example.org", "080"), R.id.btn_register));
		assertEquals(users, AssociationServer.chatUsers.size());
	}

	@Test
	public void refusedLoginsSayWhy() throws Exception {
		signUp("Emeka Obi", "emeka");
		TanChat chat = loginScreen("emeka", "");
		// With an empty password the click yields null rather than a message, and a wrong password
		// gets the server's refusal.
		assertNull(click(chat, R.id.loginBtn));
		fill(chat, R.id.passwordEditTxt, "wrong-password");
		assertEquals("Invalid username or password", click(chat, R.id.loginBtn));
		assertNull(shadowOf(chat).getNextStartedActivity());

		// Clearing the active network makes ConnectionDetector report offline, so even correct
		// credentials stop at the connection check.
		shadowOf((ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		fill(chat, R.id.passwordEditTxt, "secret1");
		assertEquals("No Internet Connection", click(chat, R.id.loginBtn));
		assertNull(shadowOf(chat).getNextStartedActivity());
	}

	@Test
	public void membersListShowsTheOthers() throws Exception {
		signUp("Chika Eze", "chika");
		signUp("Dayo Ojo", "dayo");
		// Two members are signed up and the first one logs in. The intent that login starts is
		// then used to open Chat_Userlist, as on a device.
		TanChat chat = loginScreen("chika", "secret1");
		click(chat, R.id.loginBtn);
		Intent opened = shadowOf(chat).getNextStartedActivity();

		// The list activity is built from the very intent the login started. The main looper is
		// then idled so the AsyncTask's onPostExecute runs and sets the adapter.
		ListView list = (ListView) Robolectric.buildActivity(Chat_Userlist.class, opened).setup().get()
				.findViewById(R.id.list_users);
		shadowOf(Looper.getMainLooper()).idle();
		ListAdapter users = list.getAdapter();
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < users.getCount(); i++) {
			// Each row is inflated through the adapter and read from its tv_username view, which
			// is the member's name as shown.
			shown.add(((TextView) users.getView(i, null, list).findViewById(R.id.tv_username)).getText().toString());
		}
		assertTrue(shown.contains("Dayo Ojo"));
		assertFalse(shown.contains("Chika Eze"));
	}

	@Test
	public void helperSendsAndDeletesMessagesAndLogsInWithAJsonBody() throws Exception {
		String gozie = signUp("Gozie Nwa", "gozie");
		String halima = signUp("Halima Bello", "halima");
		ServerResponseHelper helper = new ServerResponseHelper();

		// A direct message returns its id, which the receiver then uses to delete it.
		JSONObject sent = helper.requestSend(gozie, halima, "Hello");
		assertEquals(1, sent.getInt("success"));
		assertEquals(1, helper.requestTodeletemsg(halima, sent.getString("id")).getInt("success"));

		// Sending the other way yields a conversation id. After one more message, deleting that
		// conversation must leave no message from either member on the server.
		String conversation = helper.requestSend(halima, gozie, "Are you there?").getString("con_id");
		helper.requestSend(gozie, halima, "Yes");
		assertEquals(1, helper.requestTodeleteConversation(gozie, conversation).getInt("success"));
		for (JSONObject message : AssociationServer.messages) {
			assertFalse(message.getString("senderid").equals(gozie) || message.getString("senderid").equals(halima));
		}

		// The JSON-body login must return the same id that sign-up gave. A post to a page the
		// server lacks must come back as null.
		JSONObject body = new JSONObject().put("username", "gozie").put("password", "secret1");
		assertEquals(gozie, helper.requestLoginJsonObjectBody(body).getString("id"));
		assertNull(new ServerSideRequester().getJSONFromUrls("http://www.association.example/missing.php",
				new ArrayList<org.apache.http.NameValuePair>()));
	}
}
