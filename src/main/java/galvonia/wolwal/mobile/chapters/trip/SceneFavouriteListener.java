/*
 * Shows the favourites page inside the hosting screen. It passes SceneActivity and tab index 1 to
 * MainPageActivity's return-tab setter, then starts FavouriteActivity under that id through the
 * parent's local activity manager. It inserts the resulting window at index 0 of the animator, so
 * displaying child 0 shows the new page.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ViewAnimator;

/**
 * @Summary 切換至我的最愛
 */
class SceneFavouriteListener implements View.OnClickListener{

	final SceneActivity activity;
	
	SceneFavouriteListener(SceneActivity activity){
		this.activity = activity;
	}
    
    @Override
    public void onClick(View v) {
        ((MainPageActivity) activity.getParent()).setFavouriteReturnTab("SceneActivity", 1);
        ViewAnimator sub = (ViewAnimator) ((ActivityGroup) activity.getParent()).getWindow().findViewById(R.id.animator);
        Intent intent = new Intent(activity, FavouriteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Window moreIntent = ((ActivityGroup) activity.getParent()).getLocalActivityManager().startActivity("FavouriteActivity", intent);
        sub.removeView(sub.getCurrentView());
        sub.addView(moreIntent.getDecorView(), 0);
        sub.setDisplayedChild(0);
    }

}
