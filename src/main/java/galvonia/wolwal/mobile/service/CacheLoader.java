package galvonia.wolwal.mobile.service;

import java.io.InputStream;
import java.util.HashMap;

import galvonia.wolwal.mobile.dao.ParamDao;
import galvonia.wolwal.mobile.model.ChapterGroup;
import galvonia.wolwal.mobile.f.BaseState;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.util.ResourceHelper;

public class CacheLoader {
	public static void loadCaches(BaseState host) {
		if (ParamDao.paramMap == null) {
			ParamDao.paramMap = new HashMap<String, ChapterGroup>();
			CacheLoader.loadCache(AppConfig.getNativeLanguage(),
					ParamDao.paramMap, host);

		}
		if (ParamDao.linkMap == null) {
			ParamDao.linkMap = new HashMap<String, ChapterGroup>();
			CacheLoader.loadCache(AppConfig.getObjectLanguage(),
					ParamDao.linkMap, host);
		}
	}

	private static void loadCache(String lang,
			HashMap<String, ChapterGroup> hash, BaseState host) {
		String paramPath = ResourceHelper.getParamXmlPath(lang);
		try {
			InputStream asset = ResourceHelper.openAsset(paramPath);
			InputStream is = DesCipher.decryptStream(asset);
			ParamDao.loadParams(is, hash);
			is.close();
			asset.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
