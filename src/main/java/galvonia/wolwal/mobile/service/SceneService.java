/*
 * Loads the trip content's scene menu for the settings screen and reloads it when the configured
 * languages change.
 */
package galvonia.wolwal.mobile.service;

import java.io.InputStream;

import galvonia.wolwal.mobile.dao.ParamDao;
import galvonia.wolwal.mobile.dao.SceneDao;
import galvonia.wolwal.mobile.model.NamedItems;
import galvonia.wolwal.mobile.f.SettingsState;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.mobile.util.ResourceHelper;

public class SceneService {
	private SettingsState view;

	public SceneService(SettingsState view) {
		this.view = view;
	}

	/**
	 * The decrypted trip asset is parsed into a fresh NamedItems. The view receives the menu and
	 * languages only if the whole parse succeeds; otherwise it gets the error text.
	 */
	public void loadScenes() {
		NamedItems menu = new NamedItems();
		String tripPath = ResourceHelper.getTripPath();
		InputStream asset = null, is = null;
		try {
			asset = ResourceHelper.openAsset(tripPath);
			is = DesCipher.decryptStream(asset);
			SceneDao.loadScenes(is, menu);
			is.close();
			asset.close();

			this.view.setScenes(menu);
			this.view.setNativeLanguage(AppConfig.getNativeLanguage());
			this.view.setObjectLanguage(AppConfig.getObjectLanguage());
		} catch (Exception e) {
			this.view.setHint("SceneService");
			this.view.setText(e.toString());
			e.printStackTrace();
			FileUtils.close(is, asset);
		}
	}

	/**
	 * A changed object language only drops ParamDao.linkMap. A changed native language reloads the
	 * scenes and drops paramMap, and setReloaded tells the view which case happened. The native
	 * language on the view is updated only by a successful loadScenes.
	 */
	public void refresh() {
		String newUserLang = AppConfig.getNativeLanguage();
		String newTargetLang = AppConfig.getObjectLanguage();
		if (!view.getObjectLanguage().equals(newTargetLang)) {
			ParamDao.linkMap = null;
			view.setObjectLanguage(newTargetLang);
		}
		if (!view.getNativeLanguage().equals(newUserLang)) {
			loadScenes();
			view.setReloaded(true);
			ParamDao.paramMap = null;
		} else {
			view.setReloaded(false);
		}
	}
}
