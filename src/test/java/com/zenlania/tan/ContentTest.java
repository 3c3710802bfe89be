/*
 * Each test compares a screen's views or list items with the matching part of
 * AssociationServer.content(). Screens are opened through open, so the server's reply has arrived
 * before anything is read.
 */
package com.zenlania.tan;

import static association.AssociationServer.content;
import static com.zenlania.tan.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The screens that show what the association's server sends. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

	@Before
	public void startServer() throws Exception {
		Screens.prepare();
	}

	/**
	 * Opens the screen with its background work held, which checks that the screen shows before the
	 * server answers; then runs that work on a worker thread and shows the answer.
	 */
	private static <T extends Activity> T open(Class<T> screen) throws Exception {
		List<Runnable> background = new ArrayList<Runnable>();
		// The override routes every AsyncTask submitted afterwards into this list. Exactly one
		// entry therefore means the screen started exactly one background request during setup.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		T opened = Robolectric.setupActivity(screen);
		assertEquals(1, background.size());
		// The held task runs on a real thread, keeping the network work off the main looper, and
		// join waits for it to finish.
		Thread worker = new Thread(background.get(0));
		worker.start();
		worker.join();
		// Idling runs the onPostExecute the worker posted, which is when the views receive the
		// text.
		shadowOf(Looper.getMainLooper()).idle();
		return opened;
	}

	/** Each view shows its text of the list, in order. */
	private static void assertShows(Activity screen, JSONArray texts, int... ids) throws Exception {
		// The counts are checked first, so a server list longer or shorter than the screen's views
		// fails instead of being compared only in part.
		assertEquals(texts.length(), ids.length);
		for (int i = 0; i < ids.length; i++) {
			assertEquals(texts.getString(i), text(screen, ids[i]));
		}
	}

	@Test
	public void missionShowsTheServersText() throws Exception {
		assertEquals(content().getString("mission"), text(open(TanMission.class), R.id.tvmission));
	}

	@Test
	public void objectivesShowAllEight() throws Exception {
		assertShows(open(TanObjective.class), content().getJSONArray("objectives"),
				R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six,
				R.id.tv_seven, R.id.tv_eight);
	}

	@Test
	public void goalsShowTheSixInOrder() throws Exception {
		assertShows(open(TanGoals.class), content().getJSONArray("goals"),
				R.id.tv_microcredit, R.id.tv_scholarship, R.id.tv_grant, R.id.tv_cities, R.id.tv_skill, R.id.tv_job);
	}

	@Test
	public void membershipShowsItsFourSections() throws Exception {
		assertShows(open(Tan_Membership.class), content().getJSONArray("membership"),
				R.id.tv_membership, R.id.tv_requirment, R.id.tv_responsibilities, R.id.tv_benefit);
	}

	@Test
	public void bothNewsScreensShowTheNews() throws Exception {
		JSONArray news = content().getJSONArray("news");
		// LatestNews adds nothing to TanOnNews, so both go through the same checks: the item count
		// and the first item's title, newline and content text.
		for (Class<? extends TanOnNews> screen : new Class[] { TanOnNews.class, LatestNews.class }) {
			ListView list = (ListView) open(screen).findViewById(R.id.list_news);
			assertEquals(news.length(), list.getAdapter().getCount());
			JSONObject first = news.getJSONObject(0);
			assertEquals(first.getString("title") + "\n" + first.getString("content"), list.getAdapter().getItem(0));
		}
	}

	@Test
	public void locationMapShowsTheOfficeMarker() {
		TanLocation location = Robolectric.setupActivity(TanLocation.class);
		// The map fragment's view is read as a TextView, whose text must name the office marker
		// and its coordinates.
		TextView map = (TextView) location.getFragmentManager().findFragmentById(R.id.map).getView();
		assertTrue(map.getText().toString().contains("OfficePoint (9.081999, 8.675277)"));
	}
}
