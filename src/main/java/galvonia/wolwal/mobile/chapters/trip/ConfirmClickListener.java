/*
 * Copies the typed text into the static PagerState fields, together with the link key held by the
 * input state, then finishes the activity. No result intent is set; the values are left in those
 * static fields.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

import galvonia.wolwal.mobile.f.PagerState;

/**
 * Applies the typed text to the link the page was opened from, then closes.
 */
class ConfirmClickListener implements View.OnClickListener {
    final InputActivity activity;

    ConfirmClickListener(InputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The typed text stands for the link in both languages and is passed back as its uid.
        String text = activity.inputState.getInputField().getText().toString();
        PagerState.nativeChoice = text;
        PagerState.objectChoice = text;
        PagerState.linkKey = activity.inputState.getLinkKey();
        PagerState.choiceId = text;
        activity.finish();
    }
}
