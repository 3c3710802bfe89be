/*
 * Checks that clicking each TanMenu tile and the credit button starts the screen paired with it.
 */
package com.zenlania.tan;

import static com.zenlania.tan.Screens.assertOpens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TanMenuTest {

	@Test
	public void tilesAndCreditOpenTheirScreens() {
		// setupActivity takes the menu through create, start and resume, so its views and
		// listeners exist.
		TanMenu menu = Robolectric.setupActivity(TanMenu.class);
		assertOpens(menu, R.id.about_tan, AboutTan.class, R.id.tan_media, TanMedia.class,
				R.id.contact_us, ContactUS.class, R.id.tan_forum, Tan_Forum.class,
				R.id.tan_news, TanOnNews.class, R.id.tan_connect, StayConnect.class,
				R.id.btn_appcreditmenu, AppCredit.class);
	}
}
