/*
 * Handles taps on the More page by view id. Favourites and feedback swap a new page into the
 * hosting screen. The disclaimer and About open separate screens, version starts an update check,
 * and back defers to the activity. The swap cases need MoreActivity's parent to be a
 * MainPageActivity that is also an ActivityGroup, with a ViewAnimator under id animator. They pass
 * the name MoreActivity and index 0 to the parent's return-tab setter, then start the target under
 * a fixed id in the group's local activity manager.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.ActivityGroup;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Toast;
import android.widget.ViewAnimator;

import galvonia.wolwal.mobile.util.HttpHelper;
import galvonia.wolwal.mobile.service.UpdateChecker;

/**
 * 更多功能頁按鈕點擊事件
 * 我的最愛、建議、免責聲明、關於、检查更新、返回。
 */
class MoreClickListener implements View.OnClickListener {
	
    final MoreActivity activity;

    MoreClickListener(final MoreActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent;
        ViewAnimator sub;
        String activityString;
        switch (v.getId()) {
            case R.id.favorites_img:
            	// 目前頁面切換至更多功能
                activityString = "MoreActivity";
                ((MainPageActivity) activity.getParent()).setFavouriteReturnTab(activityString, 0);// tab index
                // 宣告Intent目的：切換至FavouriteActivity
                intent = new Intent(activity, FavouriteActivity.class);
                activityString = "FavouriteActivity";
                sub = (ViewAnimator) ((ActivityGroup) activity.getParent()).getWindow().findViewById(R.id.animator);
                intent.addFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP));
                // The local activity manager returns the started activity's window. Its decor view
                // is embedded in the animator below, so the page appears inside the hosting
                // screen.
                Window mapIntent = ((ActivityGroup) activity.getParent()).getLocalActivityManager().startActivity(activityString, intent);
                // 替換目前顯示的頁面
                sub.removeView(sub.getCurrentView());
                // Inserting at index 0 and then displaying child 0 shows the new page however many
                // other children the animator still holds.
                sub.addView(mapIntent.getDecorView(), 0);
                sub.setDisplayedChild(0);
                break;

            case R.id.more_feedback:
            	activityString = "MoreActivity";
                ((MainPageActivity) activity.getParent()).setFeedbackReturnTab(activityString, 0);
                intent = new Intent(activity, FeedbackActivity.class);
                activityString = "FeedbackActivity";
                sub = (ViewAnimator) ((ActivityGroup) activity.getParent()).getWindow().findViewById(R.id.animator);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mapIntent = ((ActivityGroup) activity.getParent()).getLocalActivityManager().startActivity(activityString, intent);
                // 替換目前顯示的頁面
                sub.removeView(sub.getCurrentView());
                sub.addView(mapIntent.getDecorView(), 0);
                sub.setDisplayedChild(0);
                break;

            case R.id.more_disclaimer:
            	// The disclaimer is a web page, handed to whichever app handles ACTION_VIEW for
            	// that address.
            	Uri uri = Uri.parse("http://www.vendor.example/index.php/app/about/disclaimer.html");
            	Intent it = new Intent(Intent.ACTION_VIEW, uri);
            	activity.startActivity(it);
            	break;

            // About opens as an ordinary activity through startActivity, outside the hosting
            // animator.
            case R.id.more_about:
                intent = new Intent(activity, AboutActivity.class);
                activity.startActivity(intent);
                break;

            case R.id.more_version:
            	// With no network, only the T0005 message is shown and no checker is created or
            	// run.
            	if(HttpHelper.isNetworkAvailable(activity)){
            		if (activity.controller == null) {
            			activity.controller = new UpdateChecker(this.activity.getParent());
            		}
    				// A tap while a check is still running does nothing. Otherwise a new
    				// UpdateChecker built with the parent activity replaces any earlier one, is
    				// flagged as checking and is executed. That checking flag on
    				// activity.controller is what blocks repeated taps.
    				if (!activity.controller.isChecking()) {
    					Toast.makeText(activity, activity.getText(R.string.T0030), Toast.LENGTH_SHORT).show(); 	
    					activity.controller = new UpdateChecker(this.activity.getParent());
    					activity.controller.setChecking(true);
    					activity.controller.execute();
    				}
            	}else{
            		Toast.makeText(activity, activity.getText(R.string.T0005), Toast.LENGTH_SHORT).show();
            	}    			
            	break;

            // Back delegates to the activity's own onBackPressed; control then falls into the
            // default branch, which does nothing more.
            case R.id.back_img:
                activity.onBackPressed();
            default:
                break;
        }
    }

}
