/*
 * Closes ParamActivity when the attached view is clicked, by calling finish with no further work.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

/**
 * @Summary 关闭按钮事件
 */
class ParamCloseListener implements View.OnClickListener {
	
    final ParamActivity activity;

    ParamCloseListener(final ParamActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
