/*
 * Closes the help screen when its back button is pressed, by finishing the activity.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

class HelpBackClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpBackClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.finish();
	}
}
