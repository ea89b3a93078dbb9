/*
 * Lazily fills ParamDao's two static phrase maps from encrypted assets: paramMap for the native
 * language and linkMap for the object language.
 */
package galvonia.wolwal.mobile.service;

import java.io.InputStream;
import java.util.HashMap;

import galvonia.wolwal.mobile.dao.ParamDao;
import galvonia.wolwal.mobile.model.ChapterGroup;
import galvonia.wolwal.mobile.f.BaseState;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.mobile.util.ResourceHelper;

public class CacheLoader {
	/**
	 * A map that is already non-null is left alone, so callers force a reload by setting it to
	 * null first, as the scene and search refresh methods do. Each map is loaded independently, so
	 * one can succeed while the other stays null.
	 */
	public static void loadCaches(BaseState host) {
		if (ParamDao.paramMap == null) {
			ParamDao.paramMap = new HashMap<String, ChapterGroup>();
			if (!CacheLoader.loadCache(AppConfig.getNativeLanguage(),
					ParamDao.paramMap, host))
				ParamDao.paramMap = null;

		}
		if (ParamDao.linkMap == null) {
			ParamDao.linkMap = new HashMap<String, ChapterGroup>();
			if (!CacheLoader.loadCache(AppConfig.getObjectLanguage(),
					ParamDao.linkMap, host))
				ParamDao.linkMap = null;
		}
	}

	// false when the params could not be read, so that the next call loads them again
	private static boolean loadCache(String lang,
			HashMap<String, ChapterGroup> hash, BaseState host) {
		String paramPath = ResourceHelper.getParamXmlPath(lang);
		InputStream asset = null, is = null;
		try {
			asset = ResourceHelper.openAsset(paramPath);
			is = DesCipher.decryptStream(asset);
			ParamDao.loadParams(is, hash);
			is.close();
			asset.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// Closing happens here only on failure; on success both streams were already closed
			// above.
			FileUtils.close(is, asset);
			return false;
		}
	}
}
