/*
 * Routes the favourites screen's back button through the activity's own back handling, so any
 * onBackPressed override applies.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

class FavouriteBackClickListener implements View.OnClickListener {
    final FavouriteActivity activity;

    FavouriteBackClickListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
