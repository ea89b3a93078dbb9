/*
 * Closes the storage manager screen when its back button is pressed, by finishing the activity
 * rather than going through back handling.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

class StorageBackClickListener implements View.OnClickListener {
    final StorageManagerActivity activity;

    StorageBackClickListener(StorageManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
