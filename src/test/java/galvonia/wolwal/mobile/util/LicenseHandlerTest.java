package galvonia.wolwal.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import galvonia.wolwal.mobile.chapters.trip.MainPageActivity;

@RunWith(RobolectricTestRunner.class)
public class LicenseHandlerTest {

	/** Opens the main page; the refused check shows the unlicensed dialog. */
	static MainPageActivity open() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wolwal-chapter-trip://main/?packname=trip"));
		MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		return page;
	}

	static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void refusalShowsTheDialogWhoseButtonsBuyRetryAndQuit() {
		MainPageActivity page = open();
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

		page = open();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(page.isFinishing());
	}
}
