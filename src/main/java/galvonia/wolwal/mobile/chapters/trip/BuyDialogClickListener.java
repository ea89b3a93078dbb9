/*
 * The store URI is built from getPackageName, so it follows whatever package the app is installed
 * under. The pressed button in which is not checked, and the activity finishes right after the
 * store is started.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Buy button of the unlicensed dialog: opens the app's page in the store and closes the page.
 */
class BuyDialogClickListener implements DialogInterface.OnClickListener {

    final MainPageActivity activity;

    BuyDialogClickListener(final MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        activity.finish();
    }

}
