/*
 * Closes the download manager screen when its back button is pressed, by finishing the activity
 * rather than going through back handling.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

class DownloadBackClickListener implements View.OnClickListener {
    final DownloadManagerActivity activity;

    DownloadBackClickListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
