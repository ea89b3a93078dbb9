/*
 * Tests the more tab: the about screen, the disclaimer link and the feedback form. The about
 * screen is built from the intent the tab recorded and must show the app's version and the current
 * year; the disclaimer is handed to a browser as a view intent; feedback opens as a local activity
 * with a back button to the more tab. A second test builds the row button in code with an empty
 * attribute set.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.assertShows;
import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.current;
import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.open;
import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galvonia.wolwal.mobile.widget.ListItemButton;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	@Test
	public void moreTabOpensAboutDisclaimerAndFeedback() throws Exception {
		MainPageActivity page = open();
		tap(page, R.id.btn_more);

		tap(current(page), R.id.more_about);
		Intent about = shadowOf(page).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		AboutActivity aboutPage = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		String version = page.getPackageManager().getPackageInfo(page.getPackageName(), 0).versionName;
		// The title must end with the version name read from the package manager, so it follows
		// the manifest rather than a fixed string.
		assertTrue(((TextView) aboutPage.findViewById(R.id.txt_title)).getText().toString().endsWith(version));
		assertTrue(((TextView) aboutPage.findViewById(R.id.txt_copyright)).getText().toString()
				.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));

		tap(current(page), R.id.more_disclaimer);
		Intent disclaimer = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, disclaimer.getAction());
		// The disclaimer is not an app screen; the tab hands its address to whatever activity
		// handles a view intent.
		assertEquals(Uri.parse("http://www.vendor.example/index.php/app/about/disclaimer.html"), disclaimer.getData());

		tap(current(page), R.id.more_feedback);
		assertShows(page, "FeedbackActivity");
		tap(current(page), R.id.back_img);
		assertShows(page, "MoreActivity");
	}

	@Test
	public void aRowButtonWithoutTextKeepsItsLayoutsLabel() {
		// An empty attribute set passes no label, so the button must keep the text from its
		// layout, which is empty.
		ListItemButton button = new ListItemButton(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
		assertEquals("", ((TextView) button.findViewById(R.id.item_txt)).getText().toString());
	}
}
