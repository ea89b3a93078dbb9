package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the activity whichever dialog button was pressed; which is ignored.
 */
public class FinishDialogListener implements android.content.DialogInterface.OnClickListener {

    final Activity activity;

    public FinishDialogListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
