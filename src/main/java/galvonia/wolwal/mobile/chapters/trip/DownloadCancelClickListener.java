/*
 * Handles a download manager dialog button by only cancelling the dialog, which also runs any
 * cancel listener set on that dialog.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.content.DialogInterface;

class DownloadCancelClickListener implements DialogInterface.OnClickListener {
    final DownloadManagerActivity activity;

    DownloadCancelClickListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
