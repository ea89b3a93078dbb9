/*
 * Tests the native and the object language pickers opened from the languages tab. openPicker runs
 * the picker's background loading on the calling thread and stops the main page as if the picker
 * covered it; savedConfig decrypts the saved configuration file so the tests can search its XML.
 * Choosing another native language must save it, finish the picker and send the main page an
 * intent that reaches the existing page, after which the scene titles are in the new language.
 * Tapping the object language already in use must change nothing.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static galvonia.wolwal.mobile.chapters.trip.PhraseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.util.ResourceHelper;

/** The native and the object language pickers, opened from the languages tab over the main page. */
@RunWith(RobolectricTestRunner.class)
public class NativeLangActivityTest {
	/** Opened over the main page as the languages tab does; its list loads in the background. */
	private static Activity openPicker(ActivityController<MainPageActivity> main, Class<? extends Activity> picker) {
		// Running each AsyncTask task directly on the caller makes the list's loading finish
		// before setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Pausing and stopping the main page mirrors what happens when the picker is started over
		// it, so the later restart follows the real order of calls.
		main.pause().stop();
		Activity activity = Robolectric.buildActivity(picker, new Intent(main.get(), picker)).setup().get();
		// Idling delivers the result that the finished task posts to the main thread, which fills
		// the list.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static String savedConfig() throws Exception {
		return new String(DesCipher.decryptStream(new FileInputStream(ResourceHelper.getWolwalXmlPathRoot()))
				.readAllBytes(), "UTF-8");
	}

	@Test
	public void choosingAnotherNativeLanguageSavesItAndTheScenesFollow() throws Exception {
		ActivityController<MainPageActivity> main = openMain();
		Activity picker = openPicker(main, NativeLangActivity.class);
		ListView list = (ListView) picker.findViewById(R.id.menu_langlist_view);
		// fr is listed but has no trip pack
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Deutsch", ((TextView) row.findViewById(R.id.lang_text)).getText().toString());

		list.performItemClick(row, 1, 0);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Deutsch"));
		// The new native language must be in the saved file, not just in memory, before the main
		// page restarts.
		assertTrue(savedConfig().contains("<parent-language>de</parent-language>"));
		assertTrue(picker.isFinishing());
		Intent next = shadowOf(picker).getNextStartedActivity();
		// the main page in the task takes the intent, as singleTask
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
				picker.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
		// Restart, start and resume replay the return to the existing main page, and the idle lets
		// its scene list reload.
		main.restart().start().resume();
		idle(main.get());
		ExpandableListView scenes = (ExpandableListView) current(main.get()).findViewById(R.id.scene_listview);
		View group = scenes.getExpandableListAdapter().getGroupView(0, false, null, scenes);
		// The first scene group's title changes to German, so the scene list is rebuilt from the
		// newly chosen native language.
		assertEquals("Im Hotel", ((TextView) group.findViewById(R.id.scene_text)).getText().toString());
	}

	@Test
	public void theCurrentLanguageIsMarkedAndTappingItKeepsIt() throws Exception {
		ActivityController<MainPageActivity> main = openMain();
		Activity picker = openPicker(main, ObjectLangActivity.class);
		ListView list = (ListView) picker.findViewById(R.id.menu_langlist_view);
		View row = list.getAdapter().getView(1, null, list);
		// Row 1 is the object language in use, marked by the page_bg background color.
		assertEquals(R.color.page_bg, shadowOf(row.getBackground()).getCreatedFromResId());
		list.performItemClick(row, 1, 0);
		assertFalse(picker.isFinishing());
		assertNull(shadowOf(picker).getNextStartedActivity());
		// Row 1's language is still the one saved, so tapping the current language must neither
		// finish the picker nor start another screen.
		assertTrue(savedConfig().contains("<obj-language>de</obj-language>"));
	}
}
