/*
 * Handles the positive button of the storage confirmation dialog. It marks the section visible,
 * refreshes the storage list and starts a LangPackTask with the section's parent key.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.content.DialogInterface;

import galvonia.wolwal.mobile.model.SectionInfo;
import galvonia.wolwal.mobile.service.LangPackTask;

class StorageConfirmClickListener implements DialogInterface.OnClickListener {
    final StorageItemClickListener owner;
    private final SectionInfo item;

    StorageConfirmClickListener(StorageItemClickListener owner, SectionInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        item.setVisible(true);
        owner.activity.storageState.getLoader().notifyDataSetChanged();
        
        // A new task is built on every confirm, since an AsyncTask can be executed only once; the
        // activity keeps it in its loader field.
        owner.activity.loader = new LangPackTask(owner.activity.storageState);
        owner.activity.loader.execute(item.getParentKey());
    }
}
