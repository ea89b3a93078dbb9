package galvonia.wolwal.mobile.chapters.trip;

import android.content.DialogInterface;

/**
 * Finishes the main page whichever dialog button was pressed; which is ignored.
 */
class FinishDialogListener implements android.content.DialogInterface.OnClickListener {

    final MainPageActivity activity;

    FinishDialogListener(final MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
