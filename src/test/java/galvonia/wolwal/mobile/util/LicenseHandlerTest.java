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

	@Test
	public void refusalShowsTheDialogWhoseButtonsBuyRetryAndQuit() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wolwal-chapter-trip://main/?packname=trip"));
		MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse("market://details?id=" + page.getPackageName()),
				shadowOf(page).getNextStartedActivity().getData());
		assertFalse(dialog.isShowing());

		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// retry asks again and is refused again
		assertTrue(dialog.isShowing());
		assertFalse(page.isFinishing());

		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
	}
}
