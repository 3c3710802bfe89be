/*
 * Robolectric tests of TanForm and TanRegistration, the two forms that post to the association's
 * server. A valid submission must show the success message, finish the activity and leave a record
 * in AssociationServer.contacts or members. Invalid input or a missing connection must show its
 * own message and leave the record count unchanged.
 */
package com.zenlania.tan;

import static com.zenlania.tan.Screens.assertOpens;
import static com.zenlania.tan.Screens.click;
import static com.zenlania.tan.Screens.fill;
import static com.zenlania.tan.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Spinner;

import association.AssociationServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The contact form and the member registration, which post to the association's server. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

	@Before
	public void startServer() throws Exception {
		Screens.prepare();
	}

	/**
	 * Fills the four contact fields with the given values, so each test can break one of them.
	 */
	private static TanForm contactForm(String name, String email, String phone, String message) {
		TanForm form = Robolectric.setupActivity(TanForm.class);
		fill(form, R.id.editname, name, R.id.editemail, email, R.id.editnumber, phone, R.id.editmessage, message);
		return form;
	}

	/**
	 * Fills every registration field with fixed valid values except username, password and
	 * confirmation, which the tests vary. The typed date of birth is later replaced through the
	 * picker in one test.
	 */
	private static TanRegistration registration(String username, String password, String confirm) {
		TanRegistration form = Robolectric.setupActivity(TanRegistration.class);
		fill(form, R.id.editmem_name, "Ada Obi", R.id.editmem_username, username, R.id.editmem_email,
				"ada@example.org", R.id.editmem_phone, "08012345678", R.id.editmem_password, password,
				R.id.editmem_con_password, confirm, R.id.editmem_dateof_birth, "1 / 1 / 2000",
				R.id.editmem_age, "36", R.id.editmem_address, "12 Market Road",
				R.id.editmem_stateof_orision, "Kano", R.id.editmem_lgaof_orision, "Dala");
		return form;
	}

	@Test
	public void contactFormPostsTheMessageAndCloses() throws Exception {
		TanForm form = contactForm("Ngozi Okafor", "ngozi@example.org", "08012345678", "When is the next meeting?");
		assertEquals("Your message has been received. We'll respond you sooner", click(form, R.id.btn_submit));
		// isFinishing shows the form closed itself once the server accepted the message.
		assertTrue(form.isFinishing());
		// The last stored contact is this one, and the server keeps its fields under upper-case
		// keys such as EMAIL and MESSAGE.
		JSONObject stored = AssociationServer.contacts.get(AssociationServer.contacts.size() - 1);
		assertEquals("ngozi@example.org", stored.getString("EMAIL"));
		assertEquals("When is the next meeting?", stored.getString("MESSAGE"));
		assertOpens(form, R.id.btn_appcredit_form, AppCredit.class);
	}

	@Test
	public void contactFormChecksItsFieldsAndTheConnection() {
		int stored = AssociationServer.contacts.size();
		// Each form breaks one check: an empty message, a name of spaces only, an email without a
		// domain, and a seven-digit phone each stop at their own message.
		assertEquals("You should fill all fields marked as *.",
				click(contactForm("Ngozi", "ngozi@example.org", "08012345678", ""), R.id.btn_submit));
		assertEquals("Space not allow as a name.",
				click(contactForm("   ", "ngozi@example.org", "08012345678", "Hi"), R.id.btn_submit));
		assertEquals("Please Type Valid Email .",
				click(contactForm("Ngozi", "ngozi@", "08012345678", "Hi"), R.id.btn_submit));
		assertEquals("Phone Number must be atleast 11 numbers.",
				click(contactForm("Ngozi", "ngozi@example.org", "0801234", "Hi"), R.id.btn_submit));

		TanForm offline = contactForm("Ngozi", "ngozi@example.org", "08012345678", "Hi");
		// With no active network, the form refuses to send, stays open and stores nothing, even
		// though every field is valid.
		shadowOf((ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("No internet", click(offline, R.id.btn_submit));
		assertFalse(offline.isFinishing());
		assertEquals(stored, AssociationServer.contacts.size());
	}

	@Test
	public void registrationPostsEachFieldAndCloses() throws Exception {
		TanRegistration form = registration("ada.member", "secret1", "secret1");
		// Clicking the date field opens a DatePickerDialog. The picker counts months from zero, so
		// month index 4 shows as 5 in the field's day / month / year text.
		form.findViewById(R.id.editmem_dateof_birth).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(1990, 4, 21);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the dialog's listener run before the field is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("21 / 5 / 1990", text(form, R.id.editmem_dateof_birth));
		((Spinner) form.findViewById(R.id.spinnermem_gender)).setSelection(1);

		// Spinner position 1 is stored as Female. Each typed field reaches the member record under
		// the server's own key, such as birthday, sex and lga.
		assertEquals("Registered sucessfully.", click(form, R.id.btn_register));
		assertTrue(form.isFinishing());
		JSONObject member = AssociationServer.members.get(AssociationServer.members.size() - 1);
		assertEquals("ada.member", member.getString("username"));
		assertEquals("21 / 5 / 1990", member.getString("birthday"));
		assertEquals("36", member.getString("age"));
		assertEquals("Female", member.getString("sex"));
		assertEquals("Dala", member.getString("lga"));
		assertOpens(form, R.id.btn_appcredit_register, AppCredit.class);
	}

	@Test
	public void registrationOfATakenUsernameIsRefused() {
		// The first registration of the name is accepted. A second one, even with a different
		// password, is refused and the form stays open.
		click(registration("taken.member", "secret1", "secret1"), R.id.btn_register);
		TanRegistration again = registration("taken.member", "secret2", "secret2");
		assertEquals("Unable to send data", click(again, R.id.btn_register));
		assertFalse(again.isFinishing());
	}

	@Test
	public void registrationChecksItsFields() {
		int stored = AssociationServer.members.size();
		// Mismatched passwords, a five-character password and a username of spaces each stop at
		// their own message before anything is stored.
		assertEquals("Password mismatch.", click(registration("obi", "secret1", "secret2"), R.id.btn_register));
		assertEquals("Password must be minimum 6 characters.", click(registration("obi", "short", "short"), R.id.btn_register));
		assertEquals("Space not allow as a username.", click(registration("  ", "secret1", "secret1"), R.id.btn_register));
		assertEquals(stored, AssociationServer.members.size());
	}
}
