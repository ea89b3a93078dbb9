/*
 * Opens the main page, whose licence check is always refused, and drives the three buttons of the
 * refusal dialog. Neutral retries and is refused again. Positive opens the store entry for this
 * package and finishes the page. Negative finishes it.
 */
package galvonia.wolwal.mobile.util;

import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import galvonia.wolwal.mobile.chapters.trip.MainPageActivity;

@RunWith(RobolectricTestRunner.class)
public class LicenseHandlerTest {

	/**
	 * Clicks a button on the most recent dialog, then idles the main looper so that a refusal
	 * posted for a retry arrives before the next assertion.
	 */
	static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void refusalShowsTheDialogWhoseButtonsBuyRetryAndQuit() throws Exception {
		MainPageActivity page = open();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		press(AlertDialog.BUTTON_NEUTRAL);
		// retry asks again and is refused again
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(page.isFinishing());

		// buy opens the store and closes the page, so no tab stays open unlicensed
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Uri.parse("market://details?id=" + page.getPackageName()),
				shadowOf(page).getNextStartedActivity().getData());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(page.isFinishing());

		// A newly opened page runs its own check, so a fresh refusal dialog is expected.
		page = open();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(page.isFinishing());
	}
}
