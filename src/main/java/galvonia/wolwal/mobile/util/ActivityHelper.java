/*
 * Builds and shows the exit confirmation on the given activity each time it is called. The dialog
 * is created anew and not kept, so repeated calls each show a separate dialog.
 */
package galvonia.wolwal.mobile.util;

import android.app.Activity;
import android.app.AlertDialog;

import galvonia.wolwal.mobile.chapters.trip.FinishDialogListener;
import galvonia.wolwal.mobile.chapters.trip.R;

/**
 * 退出提示对话框
 */
public class ActivityHelper {

	/**
	 * Quit finishes the activity; cancel only closes the dialog.
	 */
	public static void showExitDialog(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.B0009)
				.setPositiveButton(R.string.quit_button, new FinishDialogListener(activity))
				.setNegativeButton(R.string.B0008, null).create().show();
	}
}
