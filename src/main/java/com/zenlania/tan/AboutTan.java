/*
 * A menu screen whose seven buttons each open one screen of the association's information.
 * onCreate makes the activity itself the click listener of every button, and onClick maps the
 * tapped view's id to an activity class and starts it.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * About menu: the association's mission, objectives, goals, profiles, membership and registration.
 */
public class AboutTan extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_tan);

		// Every id here must exist in the about_tan layout, or findViewById returns null and
		// setOnClickListener throws.
		int[] buttons = { R.id.btn_mission, R.id.btn_objectives, R.id.btn_goals, R.id.btn_profiles,
				R.id.btn_membership, R.id.btn_registration, R.id.btn_appcredit_about };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Class<?> screen;
		switch (v.getId()) {
		case R.id.btn_mission:
			screen = TanMission.class;
			break;
		case R.id.btn_objectives:
			screen = TanObjective.class;
			break;
		case R.id.btn_goals:
			screen = TanGoals.class;
			break;
		case R.id.btn_profiles:
			screen = TanProfiles.class;
			break;
		case R.id.btn_membership:
			screen = Tan_Membership.class;
			break;
		case R.id.btn_registration:
			screen = TanRegistration.class;
			break;
		// Only btn_appcredit_about reaches this case, because the listener is set on these seven
		// ids alone; a new button added to the array needs its own case or it will open AppCredit.
		default:
			screen = AppCredit.class;
			break;
		}
		startActivity(new Intent(AboutTan.this, screen));
	}
}
