/*
 * Runs the app's launcher activity inside Robolectric and prints its visible text. start brings up
 * AssociationServer and asks the package manager which activity in this package answers MAIN with
 * the LAUNCHER category. It then builds that activity from the same intent and walks its window's
 * views.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import association.AssociationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command's host (see README): with the server stand-in up, it starts the app's launcher
 * screen in Robolectric as a device would and prints what the screen shows. Its name keeps it out
 * of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherHost {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		AssociationServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ActivityInfo launcher = context.getPackageManager().resolveActivity(launch, 0).activityInfo;
		launch.setClassName(launcher.packageName, launcher.name);
		// The class is loaded by the name the manifest resolved, so the host needs no change if
		// the launcher screen changes. The cast from that lookup is unchecked, hence the
		// suppressed warning.
		Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(launcher.name), launch)
				.setup().get();
		System.out.println("== " + launcher.name + " ==");
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Views that are not visible are skipped together with all their children, so only what a
		// user would see is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Button is checked first because it is itself a TextView. Buttons print in brackets to
		// set them apart, and empty TextViews print nothing.
		if (view instanceof Button) {
			System.out.println("[" + ((Button) view).getText() + "]");
		} else if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
