/*
 * Installs the encrypted configuration file, and a favorites file, from the app assets into a
 * writable directory on first run. It then decrypts the configuration into the shared
 * AppConfig.config object and starts a background language-pack scan. The constructor must run
 * first: it stores the asset manager and the files-directory path in static fields before start is
 * called. start runs prepareFiles and launches LangPackProgressTask over AppConfig.extraMap only
 * if that preparation does not throw.
 */
package galvonia.wolwal.mobile.service;

import android.content.Context;
import android.content.res.AssetManager;

import galvonia.wolwal.mobile.dao.ConfigDao;
import galvonia.wolwal.mobile.model.BookInfo;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.mobile.util.ResourceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class AssetInstaller {
	private Context context;
	private BookInfo settings;

	public AssetInstaller(Context context) {
		this.context = context;
		this.settings = AppConfig.config;
		AppConfig.currentLanguage = context.getFilesDir().getPath();
		ResourceHelper.assetManager = context.getAssets();
	}

	/**
	 * Copies one asset to an absolute path and overwrites any existing file. An existing target is
	 * deleted first; a missing one gets its parent directories created from the path before the
	 * last separator. Data moves in 1 KB chunks until read returns 0 or -1, and FileUtils.close in
	 * the finally block covers the streams when the copy fails midway.
	 */
	private void copyAsset(AssetManager assetManager, String assetPath,
			String filenameFull) throws IOException {

		File outFile = new File(filenameFull);
		if (!outFile.exists()) {
			String dirPath = outFile.getPath().substring(0,
					outFile.getPath().lastIndexOf(File.separator));

			File dir = new File(dirPath);
			if (!dir.exists() || !dir.isDirectory()) {
				dir.mkdirs();
			}
		} else {
			outFile.delete();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = ResourceHelper.openAsset(assetPath);
			out = new FileOutputStream(filenameFull);
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
			out.close();
			in.close();
		} finally {
			FileUtils.close(out, in);
		}
	}

	/**
	 * The config, and the favorites file if it is also absent, are copied from the assets only
	 * when the root config file is missing, so an existing config is kept. The config is then
	 * always read back through DesCipher into settings, which is the same object as
	 * AppConfig.config.
	 */
	private void prepareFiles() throws Exception {
		String wolwalPath = ResourceHelper.getWolwalDirPath();
		String filenameFull = ResourceHelper.getWolwalXmlPathRoot();
		File disFile = new File(filenameFull);
		if (!disFile.exists()) {
			File dir = new File(wolwalPath);
			if (!dir.exists() || !dir.isDirectory()) {
				dir.mkdirs();
			}
			copyAsset(context.getAssets(),
					ResourceHelper.getWolwalXmlPath(), filenameFull);
			File favFile = new File(ResourceHelper.getFavoritesPath());
			if (!favFile.exists()) {
				copyAsset(context.getAssets(),
						ResourceHelper.getRelativeFavoritesPath(),
						ResourceHelper.getFavoritesPath());
			}
		}
		InputStream dis = null, is = null;
		try {
			dis = ResourceHelper.openFile(filenameFull);
			is = DesCipher.decryptStream(dis);
			ConfigDao.loadConfig(is, settings);
			is.close();
			dis.close();
		} finally {
			FileUtils.close(is, dis);
		}
		// An empty native or object language makes the config unusable. The file is deleted so the
		// next start copies a fresh one, and the exception stops start before the pack scan.
		if (settings.getNativeLanguage().equals("")
				|| settings.getObjectLanguage().equals("")) {
			new File(filenameFull).delete();
			throw new Exception("system error!");
		}
		// Store the current system locale in the config when it has changed
		String systemLang = Locale.getDefault().getLanguage() + "_"
				+ Locale.getDefault().getCountry();
		// Locale parts "de" and "AT" give "de_AT"; an unchanged value skips rewriting the config
		// file.
		if (!systemLang.equals(settings.getInterfaceLanguage())) {
			settings.setInterfaceLanguage(systemLang);
			ConfigDao.saveConfig(filenameFull, settings);
		}
	}

	/**
	 * Exceptions are only printed, so a failed install leaves the pack scan unstarted and the
	 * caller is not told.
	 */
	public void start() {
		try {
			this.prepareFiles();
			AppConfig.langPackScan = new LangPackProgressTask(AppConfig.extraMap);
			AppConfig.langPackScan.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
