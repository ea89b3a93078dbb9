/*
 * Background task that either scans the external-storage language packs for installed trip audio
 * or deletes one pack's audio, then updates the ContentLoader list on the UI thread. The execute
 * arguments choose the mode: none scans, and a pack name deletes. The result tells onPostExecute
 * which mode ran: null after a scan, a Boolean after a deletion. currentPack carries the deleted
 * pack's name from the background step to removeCurrent.
 */
package galvonia.wolwal.mobile.service;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import galvonia.wolwal.mobile.chapters.trip.R;
import galvonia.wolwal.mobile.model.SectionInfo;
import galvonia.wolwal.mobile.f.ContentLoader;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LangPackTask extends AsyncTask {
	private ContentLoader view;
	private String currentPack;

	public LangPackTask(ContentLoader view) {
		this.currentPack = "";
		this.view = view;
	}

	/**
	 * Builds one item per language directory that has a "trip" subdirectory with a non-empty
	 * "audio" tree. Its key is the language directory name, its title the file count, for example
	 * "42", and its subtitle the formatted folder size. If the root cannot be listed, the view's
	 * items are left unchanged.
	 */
	private void scanPacks() {
		File langRoot = new File(Environment.getExternalStorageDirectory().getPath(), "wolwal/lang-packs");
		File[] langDirs = langRoot.listFiles();
		if (langDirs != null) {
			List<SectionInfo> langInfos = new ArrayList<SectionInfo>();
			for (File langDir : langDirs) {
				if (langDir.isDirectory()) {
					File[] bookDirs = langDir.listFiles();
					for (File bookDir : bookDirs) {
						if (bookDir.isDirectory()
								&& bookDir.getName().equals("trip")) {
							File trips = new File(String.format("%s/%s",
									bookDir.getAbsolutePath(), "audio"));
							long totals = FileUtils.countFilesRecursive(trips);
							if (totals != 0) {
								SectionInfo info = new SectionInfo();
								info.setParentKey(langDir.getName());
								info.setTitle(String.valueOf(totals));
								info.setSubtitle(FileUtils
										.formatSize(FileUtils
												.folderSize(trips)));
								langInfos.add(info);
							}
						}
					}
				}
			}
			// The items are replaced on the background thread; the adapter is only notified later,
			// in onPostExecute.
			this.view.setItems(langInfos);
		}
	}

	private void removeCurrent() {
		// Only the first matching item is removed, and the loop breaks at once so the list is not
		// iterated after the change.
		for (SectionInfo info : this.view.getItems()) {
			if (info.getParentKey().equals(currentPack)) {
				this.view.getItems().remove(info);
				break;
			}
		}
	}

	private void clearSelection() {
		for (SectionInfo info : this.view.getItems()) {
			info.setVisible(false);
		}
	}

	// With a pack name, deletes that pack's audio; without, scans the installed packs
	@Override
	protected Object doInBackground(Object... params) {
		Boolean isSucceed = null;
		if (params != null && params.length > 0) {
			this.currentPack = (String) params[0];
			isSucceed = FileUtils.deleteRecursively(String.format("%s/%s/%s/%s",
					Environment.getExternalStorageDirectory().getPath() + "/wolwal/lang-packs",
					this.currentPack,
					"trip",
					"audio"));
			// The pack's entry in AppConfig.extraMap is reset to 0.0 whether or not the delete
			// succeeded.
			AppConfig.extraMap.put(this.currentPack, 0.0f);
		} else {
			scanPacks();
		}
		return isSucceed;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result == null) {
			this.view.getLoader().notifyDataSetChanged();
			this.view.getSpinner().setVisibility(View.GONE);
		} else {
			String message = "";
			// True removes the pack from the list; false clears every item's visible flag. Both
			// then show a toast built from the string resource for that outcome.
			if (((Boolean) result).booleanValue() == true) {
				removeCurrent();
				message = view.getContext().getText(R.string.T0032).toString();
			} else {
				clearSelection();
				message = view.getContext().getText(R.string.T0033).toString();
			}
			this.view.getLoader().notifyDataSetChanged();
			Toast.makeText(this.view.getContext(), message, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
