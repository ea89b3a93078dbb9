/*
 * Deletes the one character just before the cursor in the input field, like a backspace key.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

class InputDeleteClickListener implements View.OnClickListener {
    final InputActivity activity;

    InputDeleteClickListener(InputActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		int start = activity.inputState.getInputField().getSelectionStart();
		// A cursor at 0, or -1 when the field has no selection, has nothing before it to delete.
		if (start >= 1) {
			activity.inputState.getInputField().getText().delete(start - 1, start);
		}
	}
}
