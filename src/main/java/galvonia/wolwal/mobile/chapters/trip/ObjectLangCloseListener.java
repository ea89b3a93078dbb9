/*
 * Closes ObjectLangActivity when the attached view is clicked, by calling finish without changing
 * any other state.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

/**
 * @Summary 关闭按钮监听
 */
class ObjectLangCloseListener implements View.OnClickListener {

    final ObjectLangActivity activity;

    ObjectLangCloseListener(final ObjectLangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
