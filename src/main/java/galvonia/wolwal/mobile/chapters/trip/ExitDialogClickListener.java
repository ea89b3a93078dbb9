package galvonia.wolwal.mobile.chapters.trip;

import android.content.DialogInterface;

/**
 * Retry button of the unlicensed dialog: checks the licence again.
 */
class ExitDialogClickListener implements DialogInterface.OnClickListener {

    final MainPageActivity activity;

    ExitDialogClickListener(final MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.licenseChecker.initLicenseChecker();
    }

}
