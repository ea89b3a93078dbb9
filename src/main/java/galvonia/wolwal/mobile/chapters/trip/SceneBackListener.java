/*
 * Sends a click on the attached view to SceneActivity.onBackPressed, the same path as the device
 * back key.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

/**
 * 返回按钮click事件
 */
class SceneBackListener implements View.OnClickListener{

	final SceneActivity activity;
	
	SceneBackListener(SceneActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
