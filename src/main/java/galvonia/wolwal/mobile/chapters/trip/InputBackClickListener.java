/*
 * Sends the input screen's back button through the activity's onBackPressed, so its back handling
 * runs as it does for the hardware key.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

/**
 * The back button click listener.
 * 
 */
class InputBackClickListener implements View.OnClickListener {
    final InputActivity activity;

    InputBackClickListener(InputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
