/*
 * Closes NativeLangActivity when the attached view is clicked, by calling finish without changing
 * any other state.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

/**
 * @Summary 关闭按钮事件
 */
class NativeLangCloseListener implements View.OnClickListener {

    final NativeLangActivity activity;

    NativeLangCloseListener(final NativeLangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
