/*
 * Closes the guide screen when its back button is pressed, by finishing the activity directly.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

class GuideBackClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideBackClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
