/*
 * Checks the launcher entry: it starts the chapter menu by a deep link and finishes at once. The
 * menu's scheme follows the installed chapters and switches to express once that package is
 * installed with version code 5.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	/**
	 * Builds a fresh launcher activity on each call, asserts that it finished, and returns the URI
	 * it started.
	 */
	private static String launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void opensTheMenuOfTheNewestInstalledChapter() {
		assertEquals("wolwal-chapter-trip://menu/?packname=trip", launch());
		PackageInfo express = new PackageInfo();
		express.packageName = "galvonia.wolwal.mobile.chapters.express";
		express.versionCode = 5;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(express);
		// The scheme names the chapter, while the packname parameter stays trip.
		assertEquals("wolwal-chapter-express://menu/?packname=trip", launch());
	}
}
