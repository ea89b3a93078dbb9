/*
 * Routes clicks on the language page's buttons by view id. Favourites opens inside the parent
 * ActivityGroup: a child is started through the parent's local activity manager, and that window's
 * decor view is swapped into the parent's animator. Back calls the activity's onBackPressed, and
 * any other id is ignored.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ViewAnimator;

/**
 * 語言頁按鈕點擊事件
 * 語言包下載、存儲管理、母語設定、目標語設定、我的最愛、返回。
 */
class LangMenuClickListener implements View.OnClickListener {

    /**
     * The parent must be a MainPageActivity, because favourites casts getParent to it.
     */
    final LangActivity activity;

    LangMenuClickListener(final LangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.favorites_img:
                // Favourites replaces the animator's current view; its back returns to this tab.
                ((MainPageActivity) activity.getParent()).setFavouriteReturnTab("LangActivity", 1);
                intent = new Intent(activity, FavouriteActivity.class);
                // The animator is looked up in the parent's window, not in this activity's.
                ViewAnimator sub = (ViewAnimator) ((ActivityGroup) activity.getParent()).getWindow().findViewById(R.id.animator);
                // With CLEAR_TOP, the local activity manager replaces any running child under the
                // id "FavouriteActivity" with a new one, so each tap shows a freshly started
                // favourites list.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Window mapIntent = ((ActivityGroup) activity.getParent()).getLocalActivityManager().startActivity("FavouriteActivity", intent);
                // The current view is removed before the new decor view goes in at index 0, so
                // setDisplayedChild(0) shows the favourites window.
                sub.removeView(sub.getCurrentView());
                sub.addView(mapIntent.getDecorView(), 0);
                sub.setDisplayedChild(0);
                break;

            case R.id.lang_packge:
                // These buttons start ordinary activities on top of this one, outside the parent's
                // animator.
                intent = new Intent(activity, DownloadManagerActivity.class);
                activity.startActivity(intent);
                break;

            case R.id.more_store_manage:
                intent = new Intent(activity, StorageManagerActivity.class);
                activity.startActivity(intent);
                break;

            case R.id.lang_native_set:
                intent = new Intent(activity, NativeLangActivity.class);
                activity.startActivity(intent);
                break;

            case R.id.lang_obj_set:
                intent = new Intent(activity, ObjectLangActivity.class);
                activity.startActivity(intent);
                break;

            case R.id.back_img:
                activity.onBackPressed();
                break;

            default:
                break;
        }
    }

}
