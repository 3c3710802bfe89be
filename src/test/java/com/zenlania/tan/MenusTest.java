/*
 * Robolectric tests that each menu button opens the expected screen, and that the screens showing
 * bundled resources load them. assertOpens is given button ids, each followed by the activity
 * class its click should start.
 */
package com.zenlania.tan;

import static com.zenlania.tan.Screens.assertOpens;
import static com.zenlania.tan.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** The menu screens and the screens that show what ships with the app. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	@Test
	public void aboutTanOpensItsScreens() {
		// Every AboutTan button is listed, including the credits, which AboutTan reaches through
		// its default case.
		assertOpens(Robolectric.setupActivity(AboutTan.class), R.id.btn_mission, TanMission.class,
				R.id.btn_objectives, TanObjective.class, R.id.btn_goals, TanGoals.class,
				R.id.btn_profiles, TanProfiles.class, R.id.btn_membership, Tan_Membership.class,
				R.id.btn_registration, TanRegistration.class, R.id.btn_appcredit_about, AppCredit.class);
	}

	@Test
	public void contactUsOpensFormAndLocation() {
		assertOpens(Robolectric.setupActivity(ContactUS.class), R.id.btn_form, TanForm.class,
				R.id.btn_location, TanLocation.class, R.id.btn_appcredit_contact, AppCredit.class);
	}

	@Test
	public void mediaOpensPosterAndJingle() {
		assertOpens(Robolectric.setupActivity(TanMedia.class), R.id.campaign_poster, Tan_Poster.class,
				R.id.campaign_video, TanVideoWatch.class, R.id.btn_appcredit_media, AppCredit.class);

		Tan_Poster poster = Robolectric.setupActivity(Tan_Poster.class);
		// A non-null drawable proves the poster layout loads its image resource.
		assertNotNull(((ImageView) poster.findViewById(R.id.img_poster)).getDrawable());

		TanVideoWatch watch = Robolectric.setupActivity(TanVideoWatch.class);
		ShadowVideoView jingle = shadowOf((VideoView) watch.findViewById(R.id.video_jingle));
		// The expected URI is built from the app's package and the raw resource id, the same form
		// TanVideoWatch uses. The START state shows playback began in onCreate.
		assertEquals("android.resource://com.zenlania.tan/" + R.raw.tv_jingle, jingle.getVideoURIString());
		assertEquals(ShadowVideoView.START, jingle.getCurrentVideoState());
	}

	@Test
	public void stayConnectOpensScreensAndSocialPages() {
		StayConnect connect = Robolectric.setupActivity(StayConnect.class);
		assertOpens(connect, R.id.chat_room, TanChat.class, R.id.latest_news, LatestNews.class,
				R.id.watch, TanVideoWatch.class, R.id.btn_appcredit_stayconnect, AppCredit.class);

		// Without the Facebook app installed, the like button opens the page's web address. Follow
		// opens the Twitter page through ACTION_VIEW.
		connect.findViewById(R.id.like).performClick();
		assertEquals("https://www.facebook.com/examplepage", shadowOf(connect).getNextStartedActivity().getDataString());
		connect.findViewById(R.id.follow).performClick();
		Intent twitter = shadowOf(connect).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, twitter.getAction());
		assertEquals("https://twitter.com/examplepage", twitter.getDataString());

		// With the Facebook app installed, the like opens it
		PackageInfo facebook = new PackageInfo();
		// Installing a package under this name in the shadow package manager is what switches the
		// like button to the app's profile link.
		facebook.packageName = "com.facebook.katana";
		shadowOf(connect.getPackageManager()).installPackage(facebook);
		connect.findViewById(R.id.like).performClick();
		assertEquals("fb://profile/100000000000000", shadowOf(connect).getNextStartedActivity().getDataString());
	}

	@Test
	public void appCreditAndProfilesShowTheirText() {
		AppCredit credit = Robolectric.setupActivity(AppCredit.class);
		// Both screens show a string resource unchanged, so the expected text is read from the
		// same resource.
		assertEquals(credit.getString(R.string.app_credit), text(credit, R.id.tv_credit));
		TanProfiles profiles = Robolectric.setupActivity(TanProfiles.class);
		assertEquals(profiles.getString(R.string.profiles), text(profiles, R.id.tv_profile));
	}
}
