/*
 * Sends the feedback screen's back button through the activity's normal back handling rather than
 * finishing it directly.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

class FeedbackBackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackBackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
