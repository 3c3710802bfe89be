package com.zenlania.tan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TanMenuTest {

	/** Clicks each view of the screen and checks the screen that it opens. */
	static void assertOpens(Activity screen, Object... idsAndScreens) {
		for (int i = 0; i < idsAndScreens.length; i += 2) {
			screen.findViewById((Integer) idsAndScreens[i]).performClick();
			Intent started = shadowOf(screen).getNextStartedActivity();
			assertEquals(((Class<?>) idsAndScreens[i + 1]).getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void tilesAndCreditOpenTheirScreens() {
		TanMenu menu = Robolectric.setupActivity(TanMenu.class);
		assertOpens(menu, R.id.about_tan, AboutTan.class, R.id.tan_media, TanMedia.class,
				R.id.contact_us, ContactUS.class, R.id.tan_forum, Tan_Forum.class,
				R.id.tan_news, TanOnNews.class, R.id.tan_connect, StayConnect.class,
				R.id.btn_appcreditmenu, AppCredit.class);
	}
}
