/*
 * Prepares the application's data at startup. The constructor puts paths, the asset manager and
 * empty profile and option holders into the shared app state, and initialize() fills them.
 * initialize() first loads the decrypted language config into the profile, copying it from assets
 * when it is absent. It then loads the chapter list for the profile's interface language into the
 * options map, marks chapters that have a version code, and checks the chapters against a
 * distribution file taken from external storage or, failing that, from assets. Any failure is
 * recorded on the app state as a hint and text rather than thrown.
 */
package galvonia.wolwal.mobile.service;

import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import galvonia.wolwal.mobile.dao.ChapterDao;
import galvonia.wolwal.mobile.dao.ConfigDao;
import galvonia.wolwal.mobile.model.BookInfo;
import galvonia.wolwal.mobile.model.ItemInfo;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.mobile.util.ResourceHelper;

public class DataInitializer {

	private galvonia.wolwal.mobile.f.CartState app;
	private String filesDir;

	/**
	 * Must run before initialize(). It sets the static AppConfig.currentLanguage to the files
	 * directory path and the static ResourceHelper.assetManager, so both are shared process-wide.
	 * Profile and options start empty and are filled only by initialize().
	 */
	public DataInitializer(galvonia.wolwal.mobile.f.CartState app) {
		this.app = app;
		filesDir = app.getContext().getFilesDir().getPath();
		AppConfig.currentLanguage = filesDir;
		ResourceHelper.assetManager = app.getContext().getAssets();
		app.setProfile(new BookInfo());
		app.setOptions(new HashMap<String, ItemInfo>());
	}

	/**
	 * Copies the asset at oldPath, opened through ResourceHelper, to newPath in 1 KB chunks.
	 * Missing parent folders are created first, and an existing target is deleted so it is always
	 * rewritten.
	 */
	private void copyAsset(AssetManager am, String oldPath, String newPath)
			throws IOException {
		File file = new File(newPath);
		if (!file.exists()) {
			// The parent folder is the path up to the last separator, e.g. "/a/b/c.xml" gives
			// "/a/b".
			String pathFolders = file.getPath().substring(0,
					file.getPath().lastIndexOf(File.separator));
			File folders = new File(pathFolders);
			if (!folders.exists() || !folders.isDirectory())
				folders.mkdirs();
		} else {
			file.delete();
		}

		InputStream in = null;
		FileOutputStream out = null;
		try {
			in = ResourceHelper.openAsset(oldPath);
			out = new FileOutputStream(newPath);
			byte[] buffer = new byte[1024];
			int read;
			// read returns -1 at end of stream, which ends the loop.
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
			out.close();
			in.close();
		} finally {
			// Closes both streams if the copy throws part way.
			FileUtils.close(out, in);
		}
	}

	/**
	 * Fills profile from the encrypted config at the root XML path. When that file is absent it
	 * creates the directory, copies the config from assets, and also copies the favorites file if
	 * that is missing, so favorites are only seeded together with a fresh config.
	 */
	private void loadLanguageConfig(BookInfo profile) throws Exception {
		InputStream is = null;
		InputStream ds = null;
		String practice = ResourceHelper.getWolwalDirPath();
		String distribute = ResourceHelper.getWolwalXmlPathRoot();
		if (!new File(distribute).exists()) {
			File folders = new File(practice);
			if (!folders.exists() || !folders.isDirectory())
				folders.mkdirs();

			copyAsset(app.getContext().getAssets(),
					ResourceHelper.getWolwalXmlPath(), distribute);
			if (!new File(ResourceHelper.getFavoritesPath()).exists()) {
				copyAsset(app.getContext().getAssets(), ResourceHelper
						.getRelativeFavoritesPath(), ResourceHelper
						.getFavoritesPath());

			}
		}

		try {
			is = ResourceHelper.openFile(distribute);
			// The file on disk is encrypted; decryptStream wraps the raw stream so ConfigDao
			// parses plaintext.
			ds = DesCipher.decryptStream(is);
			ConfigDao.loadConfig(ds, profile);
			ds.close();
			is.close();
		} finally {
			FileUtils.close(ds, is);
		}

		// An empty native or object language counts as a corrupt config. The file is deleted so the
		// next run copies it from assets again, and initialization stops here.
		if (profile.getNativeLanguage().equals("")
				|| profile.getObjectLanguage().equals("")) {
			new File(distribute).delete();
			throw new Exception("system error!");
		}
		// The interface language is the locale as language_country, e.g. "en_US". The config is saved
		// only when this changes.
		String language = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();
		language = language + "_" + country;
		if (!language.equals(profile.getInterfaceLanguage())) {
			profile.setInterfaceLanguage(language);
			ConfigDao.saveConfig(distribute, profile);
		}
	}

	/**
	 * For each category code name, looks up the chapter version code. A nonzero code marks the
	 * matching option as selected and stores the code as its progress. Names with no option entry,
	 * or with a code of 0, leave the options unchanged.
	 */
	private void syncLanguageStates() {
		String name;
		ItemInfo item;
		int target;
		for (Iterator iterator = AppConfig.CATEGORY_CODES.keySet().iterator(); iterator
				.hasNext();) {
			name = (String) iterator.next();
			target = ResourceHelper.getChapterVersionCode(app.getContext(), name);
			if (target != 0) {
				item = (ItemInfo) app.getOptions().get(name);
				if (item != null) {
					item.setSelected(true);
					item.setProgress(target);
				}
			}
		}
	}

	/**
	 * Runs the whole load in order. On any exception it stops at that step, so options filled by
	 * earlier steps stay as they are.
	 */
	public void initialize() {
		InputStream is = null;
		InputStream ds = null;
		// load all chapter list
		try {
			// load user profile
			loadLanguageConfig(app.getProfile());

			is = ResourceHelper.openChaptersXml(app.getProfile().getInterfaceLanguage());
			// The chapter file depends on the interface language set by loadLanguageConfig, so that call
			// must come first.
			ds = DesCipher.decryptStream(is);
			ChapterDao.loadChapters(ds, app.getOptions());
			ds.close();
			is.close();

			// Must follow loadChapters, since it only updates options that already exist.
			syncLanguageStates();

			// Without mounted external storage, the distribution list is read straight from
			// assets. Otherwise it is copied to external storage once and read from there, so a
			// copy already on the device is used as is.
			if (!FileUtils.isExternalStorageMounted()) {
				is = ResourceHelper
						.openAsset("wolwal/distribute_android.xml");
				ChapterDao.checkChapters(is, app.getOptions());
				is.close();
			} else {
				String distribute = Environment.getExternalStorageDirectory().getPath() + "/wolwal/distribute_android.xml";
				if (!new File(distribute).exists()) {
					copyAsset(app.getContext().getAssets(),
							"wolwal/distribute_android.xml",
							distribute);
				}

				is = ResourceHelper.openFile(distribute);

				ChapterDao.checkChapters(is, app.getOptions());
				is.close();
			}
		} catch (Exception e) {
			app.setHint("WelcomeService");
			app.setText(e.toString());
			e.printStackTrace();
			// Closes whichever stream was open when the failure happened.
			FileUtils.close(ds, is);
		}
	}
}
