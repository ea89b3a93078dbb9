/*
 * Drives the phrase pages the way Android would for the tests in this package. openMain builds the
 * main page from a deep-link intent after clearing static state, and every later helper takes that
 * page or its controller. tap and openTopic act on the tab activity that the page's
 * LocalActivityManager currently hosts, then flush the main looper so that posted work finishes
 * before the caller asserts. tapLink, openLink and back carry a phrase link out to its own screen
 * and back again, pausing and resuming the main page around it.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileInputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import galvonia.wolwal.mobile.dao.ParamDao;
import galvonia.wolwal.mobile.f.ListDetailState;
import galvonia.wolwal.mobile.f.PagerState;
import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.util.ResourceHelper;

/**
 * Host side of the phrase-list tests: the main page as Android starts it, the screens its phrase links open, and what a list row shows.
 */
class PhraseScreens {
	static ActivityController<MainPageActivity> openMain() {
		// Static caches and the chosen link key are cleared first, so the page loads its data
		// afresh instead of reusing what an earlier test left.
		ListDetailState.cache = null;
		ParamDao.paramMap = null;
		ParamDao.linkMap = null;
		PagerState.linkKey = "";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wolwal-chapter-trip://main/?packname=trip"));
		// setup() takes the activity through create, start, post-create and resume, and makes it
		// visible.
		ActivityController<MainPageActivity> main = Robolectric.buildActivity(MainPageActivity.class, intent).setup();
		idle(main.get());
		return main;
	}

	static void idle(MainPageActivity page) {
		// Runs every task queued on the main looper, so work the page posted while starting or on
		// a click has happened before the caller looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Activity current(MainPageActivity page) {
		// The tab activity hosted inside the main page, which changes as tabs and topics open.
		return page.getLocalActivityManager().getCurrentActivity();
	}

	static void tap(MainPageActivity page, View view) {
		view.performClick();
		idle(page);
	}

	/** Taps a topic of the scenes tab. */
	static ContentActivity openTopic(MainPageActivity page, int scene, int topic) {
		ExpandableListView list = (ExpandableListView) current(page).findViewById(R.id.scene_listview);
		// The group must be expanded first, because a child of a collapsed group has no flat
		// position.
		list.expandGroup(scene);
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(scene, topic)), 0);
		idle(page);
		return (ContentActivity) current(page);
	}

	static View row(ListView list, int position) {
		// ListView children exist only for visible rows, so the adapter position is shifted by the
		// first visible one; a row scrolled out of view gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Native and object text of a shown row. */
	static String text(ListView list, int position) {
		View row = row(list, position);
		return ((TextView) row.findViewById(R.id.text_native_lang)).getText() + " | "
				+ ((TextView) row.findViewById(R.id.text_obj_lang)).getText();
	}

	/** Taps a phrase's row and then the link in its text; returns the intent the link sends. */
	static Intent tapLink(MainPageActivity page, ListView list, int position) {
		TextView text = (TextView) row(list, position).findViewById(R.id.text_native_lang);
		tap(page, text);
		((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class)[0].onClick(text);
		// Takes and removes the next started intent recorded by the application, so each call sees
		// a new one.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The screen a link opens, as the manifest resolves it, over the main page. */
	static <T extends Activity> T openLink(ActivityController<MainPageActivity> main, Intent intent, Class<T> screen) {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		// Fails unless the manifest's filters send this intent to the expected screen.
		assertEquals(screen.getName(), info.activityInfo.name);
		// Paused and stopped, as the page is while another screen covers it.
		main.pause().stop();
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Back on the main page after the link's screen closed. */
	static void back(ActivityController<MainPageActivity> main, Activity closed) {
		assertTrue(closed.isFinishing());
		// Returns to resumed through restart, as Android brings back a stopped activity.
		main.restart().start().resume();
		idle(main.get());
	}

	static ListView list(ContentActivity content, int page) {
		// The page index is a child index of the ViewPager, which holds only the pages it has
		// created.
		return (ListView) ((ViewPager) content.findViewById(R.id.vPager)).getChildAt(page)
				.findViewById(R.id.statements_listView);
	}

	static String savedFavourites() throws Exception {
		// The favourites file is stored encrypted; it is decrypted whole and read as UTF-8 text.
		return new String(DesCipher.decryptStream(new FileInputStream(ResourceHelper.getFavoritesPath()))
				.readAllBytes(), "UTF-8");
	}
}
