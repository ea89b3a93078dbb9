package galvonia.wolwal.mobile.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button handler that finishes the activity the dialog belongs to.
 */
class FinishActivityListener implements DialogInterface.OnClickListener {

	final Activity activity;

	FinishActivityListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
