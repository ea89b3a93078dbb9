/*
 * Turns the keyboard's Done action in the input field into a click on the OK button.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The listener of the edit text.
 * 
 */
class InputEditorActionListener implements TextView.OnEditorActionListener {
    final InputActivity activity;

    InputEditorActionListener(InputActivity activity) {
        this.activity = activity;
    }

    @Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			activity.inputState.getOkButton().performClick();
			break;
		}
		// Returning false leaves the action unconsumed, so the editor still applies its default
		// handling, such as closing the keyboard on Done.
		return false;
	}

}
