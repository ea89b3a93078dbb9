/*
 * Tests the picker that a parameter link in a phrase opens. It switches the phrase screen to its
 * second group, follows the link of the first row and checks the parameter's type and its current
 * value in both languages. After choosing another value from the similar list and going back, the
 * phrase must show the choice in both languages.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static galvonia.wolwal.mobile.chapters.trip.PhraseScreens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ParamActivityTest {

	@Test
	public void paramLinkOpensThePickerAndTheChoiceShowsInThePhrase() throws Exception {
		ActivityController<MainPageActivity> main = openMain();
		MainPageActivity page = main.get();
		ContentActivity content = openTopic(page, 0, 0);
		// The second radio button switches to the second group, whose first row holds the room
		// phrase.
		tap(page, ((RadioGroup) content.findViewById(R.id.radioGroup)).getChildAt(1));
		ListView list = list(content, 1);
		assertEquals("I would like a single room. | Ich möchte ein Einzelzimmer.", text(list, 0));

		ParamActivity picker = openLink(main, tapLink(page, list, 0), ParamActivity.class);
		assertEquals("Room type", ((TextView) picker.findViewById(R.id.param_type)).getText().toString());
		assertEquals("single room", ((TextView) picker.findViewById(R.id.txt_native_param)).getText().toString());
		assertEquals("Einzelzimmer", ((TextView) picker.findViewById(R.id.txt_obj_param)).getText().toString());
		ListView choices = (ListView) picker.findViewById(R.id.similar_listView);
		// The list of similar values is filled by posted work, so it is counted only after the
		// main looper has run.
		idle(page);
		assertEquals(2, choices.getCount());
		View second = row(choices, 1);
		assertEquals("double room", ((TextView) second.findViewById(R.id.textview_native)).getText().toString());
		assertEquals("Doppelzimmer", ((TextView) second.findViewById(R.id.textview_obj)).getText().toString());
		// The click gets the row view as well as its position, since the list may read the chosen
		// value from either.
		choices.performItemClick(second, 1, 0);

		// The phrase is read again after going back, so the change must reach the phrase screen
		// that stayed behind the picker.
		back(main, picker);
		assertEquals("I would like a double room. | Ich möchte ein Doppelzimmer.", text(list(content, 1), 0));
	}
}
