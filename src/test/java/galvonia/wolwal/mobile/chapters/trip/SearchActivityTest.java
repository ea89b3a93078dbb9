/*
 * Checks the search tool: a one-letter keyword is refused with a toast, while a longer one lists
 * every matching phrase pair, and the result count is toasted once the search finishes.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static galvonia.wolwal.mobile.chapters.trip.PhraseScreens.*;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	@Test
	public void searchListsMatchingPairsWithTheCount() throws Exception {
		MainPageActivity page = openMain().get();
		tap(page, page.findViewById(R.id.btn_tool));
		SearchActivity search = (SearchActivity) current(page);
		EditText keyword = (EditText) search.findViewById(R.id.search_txt);

		keyword.setText("r");
		tap(page, search.findViewById(R.id.search_img));
		// A single letter is refused with the T0020 message rather than searched.
		assertEquals(search.getText(R.string.T0020).toString(), ShadowToast.getTextOfLatestToast());

		keyword.setText("room");
		tap(page, search.findViewById(R.id.search_img));
		// The search finishes in the background, so the looper is idled every 20 ms until the
		// count toast shows, giving up after 200 tries (about 4 seconds); the assert below then
		// fails.
		for (int i = 0; i < 200 && !ShadowToast.getTextOfLatestToast().equals("2 results found."); i++) {
			Thread.sleep(20);
			idle(page);
		}
		assertEquals("2 results found.", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) search.findViewById(R.id.favourite_list);
		assertEquals("I would like a single room. | Ich möchte ein Einzelzimmer.", text(list, 0));
		assertEquals("Please clean the room. | Bitte reinigen Sie das Zimmer.", text(list, 1));
	}
}
