/*
 * Shows a dialog of actions for a tapped entry in the download manager list. The entry's state
 * picks the string array of choices. The picked index goes to a DownloadActionClickListener for
 * that entry, and the dialog is sized to four fifths of the screen width.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import galvonia.wolwal.mobile.model.BookDetail;

class DownloadItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadManagerActivity activity;

    DownloadItemClickListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final BookDetail item = (BookDetail) activity.downloadState.getItems().get(position);
        String[] option = null;
        // New or downloadable entries, waiting or downloading ones and paused ones each get their
        // own choices; any other state, such as installed, unzipping or cancelled, gets no dialog.
        switch (item.getState()) {
        case DOWNLOAD:
        case NEW:
            option = activity.getResources().getStringArray(R.array.downloadArray);
            break;
        case WAIT:
        case DOWNLOADING:
            option = activity.getResources().getStringArray(R.array.waitArray);
            break;
        case PAUSE:
            option = activity.getResources().getStringArray(R.array.pauseArray);
            break;
        default:
            option = null;
        }
        if (option != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(option, new DownloadActionClickListener(this, item));
            AlertDialog dialog = builder.create();
            dialog.show();

            // The window size is set after show(); the width is multiplied before dividing, so on
            // a 720 pixel wide screen 720 * 4 / 5 gives 576.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = activity.screenWidth * 4 / 5;
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
        }
    }
}
