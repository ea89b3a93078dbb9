/*
 * Opens the favourites screen inside the parent activity group when the content screen's
 * favourites button is pressed. It records the content screen and tab 0 as the place to return to.
 * It then starts the favourites activity through the group's local activity manager and swaps that
 * window into the group's shared view animator.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ViewAnimator;

class ContentFavouriteClickListener implements View.OnClickListener {
    final ContentActivity activity;

    ContentFavouriteClickListener(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		((MainPageActivity) activity.getParent())
		.setFavouriteReturnTab("ContentActivity", 0);
		ViewAnimator output = (ViewAnimator) ((ActivityGroup) activity.getParent())
				.getWindow().findViewById(R.id.animator);
		Intent i = new Intent(activity, galvonia.wolwal.mobile.chapters.trip.FavouriteActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window w = ((ActivityGroup) activity.getParent()).getLocalActivityManager()
				.startActivity("FavouriteActivity", i);
		
		// The current view is removed before the new decor view goes in at index 0, so child 0 is
		// the favourites window and showing it replaces the content page.
		output.removeView(output.getCurrentView());
		output.addView(w.getDecorView(), 0);
		output.setDisplayedChild(0);
	}
}
