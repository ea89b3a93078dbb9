/*
 * Tests the input page that a phrase link opens and the way its text returns to the phrase. The
 * first test follows the link on the second row of the first group, edits the prefilled text with
 * the page's own delete button and the keyboard's done action, then goes back and checks that the
 * phrase shows the new word. The second test opens the page straight from a link URI with an empty
 * value and checks that the field gets a short-message text keyboard.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static galvonia.wolwal.mobile.chapters.trip.PhraseScreens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InputActivityTest {

	@Test
	public void inputLinkOpensTheInputPageAndTheTypedTextShowsInThePhrase() throws Exception {
		ActivityController<MainPageActivity> main = openMain();
		MainPageActivity page = main.get();
		ContentActivity content = openTopic(page, 0, 0);

		InputActivity input = openLink(main, tapLink(page, list(content, 0), 1), InputActivity.class);
		EditText field = (EditText) input.findViewById(R.id.txt_input);
		assertEquals("Anna", field.getText().toString());
		// The cursor must be at the end, so that the delete button removes the last character:
		// "Anna" becomes "Ann".
		field.setSelection(field.length());
		input.findViewById(R.id.input_back_img).performClick();
		assertEquals("Ann", field.getText().toString());
		field.setText("Max");
		// The done action is what ends the input; the row below is read only after going back to
		// the main page.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);

		back(main, input);
		assertEquals("My name is Max. | Mein Name ist Max.", text(list(content, 0), 1));
	}

	@Test
	public void freeInputGetsATextKeyboard() throws Exception {
		// The URI carries an empty value parameter, so the page has no prefilled value to take its
		// keyboard type from.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sample-chapter-trip://input/?pid=any&uid=Anna&link_content=k&value="));
		InputActivity input = openLink(openMain(), intent, InputActivity.class);
		EditText field = (EditText) input.findViewById(R.id.txt_input);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE, field.getInputType());
	}
}
