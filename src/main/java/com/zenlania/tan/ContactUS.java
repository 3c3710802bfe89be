/*
 * A menu screen whose three buttons open the contact form, the office location or the credits. The
 * activity is its own click listener and maps the view id to the screen to start.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Contact menu: the contact form and the office's location.
 */
public class ContactUS extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us);

		findViewById(R.id.btn_form).setOnClickListener(this);
		findViewById(R.id.btn_location).setOnClickListener(this);
		findViewById(R.id.btn_appcredit_contact).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Class<?> screen;
		switch (v.getId()) {
		case R.id.btn_form:
			screen = TanForm.class;
			break;
		case R.id.btn_location:
			screen = TanLocation.class;
			break;
		// Only btn_appcredit_contact falls through to here, so any other button given this
		// listener would also open AppCredit.
		default:
			screen = AppCredit.class;
			break;
		}
		startActivity(new Intent(ContactUS.this, screen));
	}
}
