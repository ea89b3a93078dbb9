/*
 * Tests the main page as a host of tabs: each tab is a local activity whose window is the only
 * view in the animator. open, tap, assertShows and current are shared with the other test classes,
 * which use them to reach a tab before testing its screen. The tests cover the unlicensed dialog
 * at start, switching tabs, the back buttons of each tab and of the scene tab, and returning from
 * favourites to the tab that opened them.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ViewAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {

	/** Starts the main page with the URI the chapter menu sends, resolved through the manifest. */
	public static MainPageActivity open() throws Exception {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wolwal-chapter-trip://main/?packname=trip"));
		// Resolving through the package manager checks that the manifest maps this URI to the main
		// page, rather than only starting the class directly.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertEquals(MainPageActivity.class.getName(), info.activityInfo.name);
		MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class, intent).setup().get();
		// Idling runs the work the page posts while starting, so its first tab is shown when open
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	/** Taps a view of the current tab or of the main page. */
	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// The idle makes a tap's posted work, such as a tab switch, finish before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The animator shows exactly the window of the named local activity. */
	static void assertShows(MainPageActivity page, String id) {
		ViewAnimator animator = (ViewAnimator) page.findViewById(R.id.animator);
		// A count of one means the previous tab's view was replaced, not added next to the new
		// one.
		assertEquals(1, animator.getChildCount());
		// The shown view must be the very decor view of the named local activity, so the id must
		// match the id the page uses for that tab.
		assertSame(page.getLocalActivityManager().getActivity(id).getWindow().getDecorView(),
				animator.getCurrentView());
	}

	static Activity current(MainPageActivity page) {
		return page.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void opensOnScenesWithUnlicensedDialog() throws Exception {
		MainPageActivity page = open();
		assertShows(page, "SceneActivity");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(page.getText(R.string.unlicensed_dialog_title), shadowOf(dialog).getTitle());
	}

	@Test
	public void eachTabReplacesTheAnimatorsView() throws Exception {
		MainPageActivity page = open();
		tap(page, R.id.btn_collect);
		assertShows(page, "LangActivity");
		tap(page, R.id.btn_tool);
		assertShows(page, "SearchActivity");
		tap(page, R.id.btn_more);
		assertShows(page, "MoreActivity");
		tap(page, R.id.btn_home);
		assertShows(page, "SceneActivity");
	}

	@Test
	public void tabBackButtons() throws Exception {
		MainPageActivity page = open();
		for (int tab : new int[] { R.id.btn_collect, R.id.btn_tool, R.id.btn_more }) {
			tap(page, tab);
			// Each tab's own back button must return to the scene tab, not close the page.
			tap(current(page), R.id.back_img);
			assertShows(page, "SceneActivity");
		}
		Activity scenes = current(page);
		tap(scenes, R.id.back_img);
		// Back on the scene tab leaves the chapter: it starts the menu URI for the same pack and
		// finishes the scene activity.
		assertEquals(Uri.parse("wolwal-chapter-trip://menu/?packname=trip"),
				shadowOf(page).getNextStartedActivity().getData());
		assertTrue(scenes.isFinishing());
	}

	@Test
	public void favouritesBackReturnsToTheTabThatOpenedThem() throws Exception {
		MainPageActivity page = open();
		int[] tabs = { R.id.btn_home, R.id.btn_collect, R.id.btn_tool, R.id.btn_more };
		String[] names = { "SceneActivity", "LangActivity", "SearchActivity", "MoreActivity" };
		for (int i = 0; i < tabs.length; i++) {
			tap(page, tabs[i]);
			// Favourites open from a button inside the current tab, so each pass of the loop opens
			// them from a different tab.
			tap(current(page), R.id.favorites_img);
			assertShows(page, "FavouriteActivity");
			tap(current(page), R.id.back_img);
			assertShows(page, names[i]);
		}
	}
}
