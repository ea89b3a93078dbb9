/*
 * Tests the feedback form reached through the more tab, against the StandIn server. openFeedback
 * opens the form inside the main page, and submit fills both fields and taps the button. One test
 * waits for the success toast and reads the comment file the server wrote into its data folder.
 * The other shows the order of the checks, each with its own toast: network first, then content
 * length, then email, with nothing posted when any of them fails.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.current;
import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.open;
import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import galvonia.wolwal.stub.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	private static Activity openFeedback() throws Exception {
		MainPageActivity page = open();
		tap(page, R.id.btn_more);
		// The feedback row belongs to the more tab's activity, so the tap goes to the current
		// local activity, not to the main page.
		tap(current(page), R.id.more_feedback);
		return current(page);
	}

	private static void submit(Activity feedback, String email, String content) {
		((EditText) feedback.findViewById(R.id.txt_email)).setText(email);
		((EditText) feedback.findViewById(R.id.txt_content)).setText(content);
		tap(feedback, R.id.btn_submit);
	}

	@Test
	public void postsTheCommentToTheServer() throws Exception {
		File data = StandIn.start();
		Activity feedback = openFeedback();
		submit(feedback, "traveller@example.com", "The bus phrase is wrong");
		// The post runs in the background, so the test polls for the T0038 toast before reading
		// the server's folder.
		StandIn.waitUntil(() -> feedback.getText(R.string.T0038).toString().equals(ShadowToast.getTextOfLatestToast()));
		// The server stores each comment as its own file of key=value lines; only the first file
		// is read, as this test posts only once.
		String comment = new String(Files.readAllBytes(new File(data, "comments").listFiles()[0].toPath()), "utf-8");
		assertTrue(comment.contains("content=The bus phrase is wrong\n"));
		assertTrue(comment.contains("email=traveller@example.com\n"));
	}

	@Test
	public void checksNetworkThenContentThenEmail() throws Exception {
		File data = StandIn.start();
		Activity feedback = openFeedback();
		ConnectivityManager network = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The connected state is kept so it can be restored after the offline check.
		android.net.NetworkInfo connected = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		submit(feedback, "bad", "x");
		// With no network, T0005 comes first even though both the email and the content are
		// invalid.
		assertEquals(feedback.getText(R.string.T0005).toString(), ShadowToast.getTextOfLatestToast());
		shadowOf(network).setActiveNetworkInfo(connected);
		submit(feedback, "bad", "x");
		// The content "x" has one character and is rejected with T0020 before the email is
		// checked.
		assertEquals(feedback.getText(R.string.T0020).toString(), ShadowToast.getTextOfLatestToast());
		submit(feedback, "bad", "xy");
		// Two characters get past the content check, so the invalid email "bad" now gives T0072.
		assertEquals(feedback.getText(R.string.T0072).toString(), ShadowToast.getTextOfLatestToast());
		// The pause gives a wrongly started post time to reach the server, so a missing comments
		// folder means that nothing was sent.
		Thread.sleep(300);
		assertFalse(new File(data, "comments").exists());
	}
}
