/*
 * Helpers the screen tests use to read, fill and click views by id and to check the toast or the
 * started activity a click gives; the varargs helpers take view ids and values in turn.
 */
package com.zenlania.tan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import association.AssociationServer;

import java.io.IOException;

import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** What the screen tests share: the server stand-in, and reading and filling screens. */
final class Screens {

	/** Starts the server stand-in; AsyncTasks run their background work at once. */
	static void prepare() throws IOException {
		AssociationServer.start();
		// Background work now runs inside execute, while onPostExecute still waits on the main
		// looper until click idles it.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void fill(Activity screen, Object... idsAndTexts) {
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			((EditText) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
		}
	}

	/** Clicks the view, lets the main looper run what it posted, and returns the latest toast. */
	static String click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Null if no toast was ever shown, and an earlier click's toast if this click showed none.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks each view of the screen and checks the screen that it opens. */
	static void assertOpens(Activity screen, Object... idsAndScreens) {
		for (int i = 0; i < idsAndScreens.length; i += 2) {
			screen.findViewById((Integer) idsAndScreens[i]).performClick();
			// Takes this click's intent off the queue; a click that starts nothing gives null
			// here.
			Intent started = shadowOf(screen).getNextStartedActivity();
			assertEquals(((Class<?>) idsAndScreens[i + 1]).getName(), started.getComponent().getClassName());
		}
	}
}
