/*
 * Background task that scans the language-pack folder on external storage and records, for each
 * language folder, the installed scene version in the given map. A language whose trip folder
 * lacks audio/install.lock gets NaN. One with the lock and a readable scene file gets the version
 * parsed from that scene. The map is written from the worker thread.
 */
package galvonia.wolwal.mobile.service;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

import galvonia.wolwal.mobile.dao.SceneDao;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.mobile.util.ResourceHelper;

public class LangPackProgressTask extends AsyncTask {

	/**
	 * Shared with the caller. Keys are language folder names, and values are Float versions or
	 * NaN.
	 */
	private HashMap progressMap;

	public LangPackProgressTask(HashMap progressMap) {
		this.progressMap = progressMap;
	}

	@Override
	protected Object doInBackground(Object... params) {
		InputStream is = null;
		InputStream ds = null;
		try {
			// A failure here or anywhere outside the per-scene block ends the whole scan, leaving
			// the map partly filled.
			AppConfig.loadDataMap();
			File packDir = new File(Environment.getExternalStorageDirectory().getPath(), "wolwal/lang-packs");
			File[] langDirs = packDir.listFiles();
			if (langDirs != null) {
				for (File f : langDirs) {
					if (f.isDirectory()) {
						File[] fs = f.listFiles();
						// Only a subfolder named exactly "trip" is examined.
						for (File trip : fs) {
							if (!trip.isDirectory()
									|| !trip.getName().equals("trip"))
								continue;
							String lockFile = trip.getAbsolutePath()
									+ "/audio/install.lock";
							// A folder without the lock still gets an entry, NaN, while a language
							// folder with no trip folder gets none.
							if (new File(lockFile).exists() == false) {
								progressMap.put(f.getName(), Float.NaN);
							} else {
								String scene = ResourceHelper
										.getScenePathOrSd(f.getName(),
												trip.getName(), true);
								// With the lock present but no scene file, no entry is written.
								if (!new File(scene).exists())
									continue;
								// an unreadable scene file is skipped
								try {
									is = ResourceHelper.openFile(scene);
									ds = DesCipher.decryptStream(is);
									// A version string that is not a float throws
									// NumberFormatException, which is caught below, so that
									// language gets no version.
									float version = Float.parseFloat(SceneDao
											.readSceneVersion(ds));
									progressMap.put(f.getName(), version);
									ds.close();
									is.close();
								} catch (Exception e) {
									FileUtils.close(ds, is);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Object result) {

	}

	@Override
	protected void onProgressUpdate(Object... progress) {
	}
}
