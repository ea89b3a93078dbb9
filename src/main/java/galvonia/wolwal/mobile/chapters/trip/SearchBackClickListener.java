/*
 * Sends the search screen's back button through the activity's normal back handling rather than
 * finishing it.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
