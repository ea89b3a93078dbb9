/*
 * Drives the phrase screen opened from the main page's first topic and checks, in one sequence,
 * the group tabs, the two-language row text, row highlighting, the favourite star and its saved
 * copy, the offline speaker message and tab-to-page switching. The PhraseScreens helpers open the
 * screens, tap views and read rows and the saved favourites; the expected strings depend on that
 * topic holding the groups Arrival and Room. A second test builds the row icon widget in code with
 * only a context, rather than inflating it from a layout.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static galvonia.wolwal.mobile.chapters.trip.PhraseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.mobile.widget.ImageViewWithText;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

	@Test
	public void showsGroupsAsTabsWithPhrasesInBothLanguagesAndStarsThem() throws Exception {
		MainPageActivity page = openMain().get();
		ContentActivity content = openTopic(page, 0, 0);
		RadioGroup tabs = (RadioGroup) content.findViewById(R.id.radioGroup);
		// Two radio buttons means one per phrase group of the topic, in the topic's order.
		assertEquals(2, tabs.getChildCount());
		assertEquals("Arrival", ((RadioButton) tabs.getChildAt(0)).getText().toString());
		assertEquals("Room", ((RadioButton) tabs.getChildAt(1)).getText().toString());

		ViewPager pager = (ViewPager) content.findViewById(R.id.vPager);
		ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.statements_listView);
		// Each expected string is a phrase as the text helper reads the row, English first and
		// German second.
		assertEquals("Hello, I have a reservation. | Hallo, ich habe eine Reservierung.", text(list, 0));
		assertEquals("My name is Anna. | Mein Name ist Anna.", text(list, 1));

		// selecting a row highlights it; the star adds the favourite and saves it, again removes it
		tap(page, row(list, 1).findViewById(R.id.text_obj_lang));
		// Robolectric records the resource a drawable was created from, so the highlight is
		// checked by resource id rather than by pixels.
		assertEquals(R.drawable.titel_selected, shadowOf(row(list, 1).getBackground()).getCreatedFromResId());
		tap(page, row(list, 0).findViewById(R.id.img_favourite));
		// The saved favourites are read again after each tap, so these asserts check what was
		// written, not just the star's look; tapping the same star twice must leave the entry
		// absent.
		assertTrue(savedFavourites().contains("010101"));
		tap(page, row(list, 0).findViewById(R.id.img_favourite));
		assertFalse(savedFavourites().contains("010101"));

		// the speaker with no pack audio and no network says so
		FileUtils.deleteRecursively(Environment.getExternalStorageDirectory() + "/wolwal/lang-packs/" + AppConfig.getObjectLanguage() + "/trip/audio");
		shadowOf((ConnectivityManager) content.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		tap(page, row(list, 0).findViewById(R.id.img_voice));
		// With no source at all, the only result is the T0005 toast; no player is expected to
		// start.
		assertEquals(content.getText(R.string.T0005).toString(), ShadowToast.getTextOfLatestToast());

		// Tapping the second radio button must move the pager to page 1, the same index as the
		// button.
		tap(page, tabs.getChildAt(1));
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void aRowIconMadeInCodeTakesItsText() {
		ImageViewWithText icon = new ImageViewWithText(RuntimeEnvironment.getApplication());
		icon.setTextViewText("Play");
		assertEquals("Play", ((TextView) icon.findViewById(R.id.my_textView)).getText().toString());
	}
}
