/*
 * Routes a click on the attached view to ContentActivity.onBackPressed, so the on-screen back
 * button behaves like the device back key.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

/**
 * 返回按钮click事件
 */
class ContentBackListener implements View.OnClickListener {

    final ContentActivity activity;

    ContentBackListener(final ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
