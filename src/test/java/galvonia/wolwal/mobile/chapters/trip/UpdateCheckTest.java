/*
 * Checks the version check under More. The test writes version.properties into the directory
 * StandIn.start() returns, and changing that file changes the outcome. A newer version gives a
 * dialog naming it, whose positive button opens the update URL with ACTION_VIEW; an older one
 * gives only the T0027 toast. Both rounds reuse the same main page and More tab.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.current;
import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.open;
import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import galvonia.wolwal.stub.StandIn;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	@Test
	public void newerVersionOffersItsLinkElseToasts() throws Exception {
		File data = StandIn.start();
		File version = new File(data, "version.properties");
		// Version 9.9 with code 99 is the newer release that the dialog must name.
		Files.write(version.toPath(), "version=9.9\nversion-code=99\nurl=http://updates.example/trip.apk\n".getBytes());
		MainPageActivity page = open();
		tap(page, R.id.btn_more);
		tap(current(page), R.id.more_version);
		// The check runs in the background, so the test waits until a dialog exists and its
		// message contains 9.9.
		StandIn.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("9.9"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets any work queued by the click run before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent link = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(Uri.parse("http://updates.example/trip.apk"), link.getData());

		// Version code 1 is not newer, so the second check only shows a toast.
		Files.write(version.toPath(), "version=1.0\nversion-code=1\nurl=http://updates.example/trip.apk\n".getBytes());
		// current(page) is still the More tab, so the version row is tapped again without
		// reopening it.
		tap(current(page), R.id.more_version);
		StandIn.waitUntil(() -> page.getText(R.string.T0027).toString().equals(ShadowToast.getTextOfLatestToast()));
	}
}
