/*
 * Applies the action picked in the download dialog to one package and keeps the shared downloader
 * in step. The picked index changes the package state and the screen reloads. The new state is
 * then copied onto the downloader's entry with the same name, or the package is added, and the
 * downloader task starts if it is not running.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.content.DialogInterface;
import android.os.AsyncTask;

import galvonia.wolwal.mobile.model.BookDetail;
import galvonia.wolwal.mobile.service.PackageDownloader;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.DownloadState;

import java.util.List;

class DownloadActionClickListener implements DialogInterface.OnClickListener {
    final DownloadItemClickListener owner;
    private final BookDetail item;

    DownloadActionClickListener(DownloadItemClickListener owner, BookDetail item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Packages that are unzipping or already installed are left unchanged, whatever was
        // picked.
        if (item.getState() != DownloadState.UNZIP && item.getState() != DownloadState.INSTALLED) {
            // Change download status
            if (which == 1) {
                item.setState(DownloadState.CANCELED);
            } else {
                if (item.getState() == DownloadState.DOWNLOADING
                        || item.getState() == DownloadState.WAIT) {
                    item.setState(DownloadState.PAUSE);
                } else {
                    item.setState(DownloadState.WAIT);
                }
            }
            owner.activity.reload();
            // Update data structure in memory
            AppConfig.localStore = PackageDownloader.getInstance();
            boolean found = false;
            for (BookDetail detail : (List<BookDetail>) AppConfig.localStore.getPackages()) {
                // Packages are matched by name and only the first match is updated; with no match
                // the dialog's own item object is appended.
                if (detail.getName().equals(item.getName())) {
                    detail.setState(item.getState());
                    found = true;
                    break;
                }
            }
            if (!found) {
                AppConfig.localStore.addPackage(item);
            }
            if (!AppConfig.localStore.isRunning()) {
                AppConfig.localStore.setListener(owner.activity);
                // The downloader runs until its list is empty, so it gets a pool thread of its own
                // instead of the serial executor that every other task queues on.
                AppConfig.localStore.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }
}
