/*
 * Checks the chapter menu. It creates the working files it needs, shows a paged header with one
 * dot per page, and gives each chapter tile an action by its install state. open builds the menu
 * from its deep link, dots counts the page dots, and tap clicks the named tile and returns the URI
 * of the next started intent, or null when none was started. The last two tests show the menu
 * dropping a config it cannot use and copying it again, and keeping its chapter list on mounted
 * external storage.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import galvonia.wolwal.mobile.model.ItemInfo;
import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.widget.ChapterItemButton;

@RunWith(RobolectricTestRunner.class)
public class WelcomeNewActivityTest {
	private static ActivityController<WelcomeNewActivity> open() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wolwal-chapter-trip://menu/?packname=trip"));
		return Robolectric.buildActivity(WelcomeNewActivity.class, intent).setup();
	}

	private static int dots(WelcomeNewActivity activity) {
		return ((ViewGroup) activity.findViewById(R.id.viewGroup)).getChildCount();
	}

	/** Taps the chapter's tile and returns the URI it opens. */
	private static String tap(WelcomeNewActivity activity, String chapter) {
		for (View view : activity.getWindow().getDecorView().getTouchables())
			if (view instanceof ChapterItemButton && chapter.equals(((ItemInfo) view.getTag()).getPath()))
				view.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		// The next started intent is consumed, so repeated taps each read their own.
		return next == null ? null : next.getDataString();
	}

	@Test
	public void showsChapterPagesAndTheTripTileOpensItsMainPage() {
		WelcomeNewActivity activity = open().get();
		// Opening the menu alone creates the favourites file under the app's files directory.
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "wolwal/favorites.xml").exists());
		// Three pages, so three dots.
		assertEquals(3, dots(activity));
		assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView1)).getDrawable()).getBitmap());
		assertEquals("wolwal-chapter-trip://main/?packname=trip", tap(activity, "trip"));
		// Opening a chapter's main page also finishes the menu.
		assertTrue(activity.isFinishing());
		((ViewPager) activity.findViewById(R.id.vPager)).setCurrentItem(2);
		// Dot 2 belongs to the third page; after moving there, its background is the main_page_3
		// drawable.
		assertEquals(R.drawable.main_page_3, shadowOf(((ViewGroup) activity.findViewById(R.id.viewGroup))
				.getChildAt(2).getBackground()).getCreatedFromResId());
	}

	@Test
	public void tilesFollowInstalledAndUpdateStatesAndBackAsksToExit() {
		ActivityController<WelcomeNewActivity> controller = open();
		WelcomeNewActivity activity = controller.get();
		// The express chapter, not yet installed, opens its store listing by a market URI.
		assertEquals("market://details?id=galvonia.wolwal.mobile.chapters.express", tap(activity, "express"));
		// The dialect tile starts nothing and shows the T0040 toast instead.
		assertNull(tap(activity, "dialect"));
		assertEquals(activity.getText(R.string.T0040).toString(), ShadowToast.getTextOfLatestToast());

		PackageInfo express = new PackageInfo();
		express.packageName = "galvonia.wolwal.mobile.chapters.express";
		express.versionCode = 1;
		shadowOf(activity.getPackageManager()).installPackage(express);
		// Cycling through restart lets the menu see the newly installed package.
		controller.pause().stop().restart().start().resume();
		assertEquals("wolwal-chapter-express://main/?packname=trip", tap(activity, "express"));

		WelcomeNewActivity menu = open().get();
		menu.onBackPressed();
		// Back does not close the menu; it opens a dialog whose positive button does.
		assertFalse(menu.isFinishing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aCorruptConfigIsDroppedAndCopiedAgainOnTheNextStart() throws Exception {
		File config = new File(RuntimeEnvironment.getApplication().getFilesDir(), "wolwal/config.xml");
		config.getParentFile().mkdirs();
		// The config is written encrypted, as the app reads it, but with an empty object language.
		DesCipher.encryptToFile(config.getPath(),
				"<config><parent-language>en</parent-language><obj-language></obj-language></config>");
		// With that config the menu shows no pages and deletes the file.
		assertEquals(0, dots(open().get()));
		assertFalse(config.exists());
		// The next start copies a fresh config, and the three pages are back.
		assertEquals(3, dots(open().get()));
	}

	@Test
	public void theChapterListIsKeptOnTheExternalStorageWhereverItIsMounted() {
		// With external storage mounted, the chapter list file is written there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(3, dots(open().get()));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "wolwal/distribute_android.xml").exists());
	}
}
