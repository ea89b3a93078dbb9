/*
 * Handles the negative button of the storage confirmation dialog. It only dismisses the dialog, so
 * the section stays hidden and tapping it asks again.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.content.DialogInterface;

class StorageCancelClickListener implements DialogInterface.OnClickListener {
    final StorageItemClickListener owner;

    StorageCancelClickListener(StorageItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
