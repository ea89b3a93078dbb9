/*
 * Asks for confirmation when a storage list entry that is not yet visible is tapped. The dialog's
 * title, message and button labels come from string resources. Its positive button goes to a
 * StorageConfirmClickListener for that section and its negative button to a
 * StorageCancelClickListener.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import galvonia.wolwal.mobile.model.SectionInfo;

class StorageItemClickListener implements AdapterView.OnItemClickListener {
    final StorageManagerActivity activity;

    StorageItemClickListener(StorageManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        final SectionInfo section = (SectionInfo) activity.storageState.getItems().get(position);
        // Visible sections get no dialog, so once a section has been confirmed and made visible,
        // tapping it does nothing.
        if (!section.isVisible()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getText(R.string.B0009));
            builder.setMessage(activity.getText(R.string.T0048));
            builder.setPositiveButton(activity.getText(R.string.B0007), new StorageConfirmClickListener(this, section));
            builder.setNegativeButton(activity.getText(R.string.B0008), new StorageCancelClickListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
