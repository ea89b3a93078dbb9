/*
 * Reruns the licence check through the activity's licenseChecker field when the retry button is
 * pressed; the dialog and which arguments are ignored.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.content.DialogInterface;

/**
 * Retry button of the unlicensed dialog: checks the licence again.
 */
class RetryDialogClickListener implements DialogInterface.OnClickListener {

    final MainPageActivity activity;

    RetryDialogClickListener(final MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // licenseChecker is read from the activity at click time, so it must already be set when
        // the button is pressed.
        activity.licenseChecker.initLicenseChecker();
    }

}
