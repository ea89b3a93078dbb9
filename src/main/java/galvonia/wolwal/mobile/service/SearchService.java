/*
 * Prepares the search screen: reads the scene ids from the trip asset, makes sure the phrase maps
 * and favorites cache are loaded, and keeps the view's languages in step with AppConfig. After a
 * phrase is picked, replaceTerms takes the choice left in PagerState and rewrites the selected
 * result pair, turning each term key into link HTML in both texts. State is shared through static
 * fields: ParamDao's maps, ListDetailState.cache and PagerState.
 */
package galvonia.wolwal.mobile.service;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import galvonia.wolwal.mobile.dao.FavoriteDao;
import galvonia.wolwal.mobile.dao.ParamDao;
import galvonia.wolwal.mobile.dao.SearchDao;
import galvonia.wolwal.mobile.model.PageInfo;
import galvonia.wolwal.mobile.model.Record;
import galvonia.wolwal.mobile.f.ListDetailState;
import galvonia.wolwal.mobile.f.PagerState;
import galvonia.wolwal.mobile.f.SearchState;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.mobile.util.ResourceHelper;

public class SearchService {
	private SearchState view;

	public SearchService(SearchState view) {
		this.view = view;
	}

	/**
	 * The favorites file is read only while the static cache is null. The map is created before
	 * reading so that FavoriteDao fills it in place.
	 */
	private void loadIndex() {
		String idlePath = ResourceHelper.getFavoritesPath();
		this.view.setFavouritesPath(idlePath);
		if (ListDetailState.cache == null) {
			ListDetailState.cache = new HashMap();
			FileInputStream fs = null;
			InputStream is = null;
			try {
				fs = new FileInputStream(idlePath);
				is = DesCipher.decryptStream(fs);
				FavoriteDao.loadFavorites(is, ListDetailState.cache);
				is.close();
				fs.close();
			} catch (Exception e) {
				e.printStackTrace();
				FileUtils.close(is, fs);
				// loaded again on the next load
				ListDetailState.cache = null;
			}
		}
	}

	/**
	 * Order matters: scene ids reach the view first, then caches and favorites load, and the
	 * languages are recorded last. refresh therefore compares against the languages of the last
	 * complete load. Any failure stops the remaining steps and shows only the error text.
	 */
	public void load() {
		String tripPath = ResourceHelper.getTripPath();
		List<String> sceneIds = new ArrayList<String>();
		try {
			InputStream asset = ResourceHelper.openAsset(tripPath);
			InputStream dis = DesCipher.decryptStream(asset);
			SearchDao.loadSceneIds(dis, sceneIds);
			dis.close();
			asset.close();
			this.view.setSceneIds(sceneIds);
			CacheLoader.loadCaches(view);
			loadIndex();
			this.view.setNativeLanguage(AppConfig.getNativeLanguage());
			this.view.setObjectLanguage(AppConfig.getObjectLanguage());
		} catch (Exception e) {
			this.view.setHint("SearchService");
			this.view.setText(e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Only the map of a changed language is dropped, so loadCaches reloads just that one.
	 * setLangChanged is only called with true here, so an earlier flag stays as it was when
	 * nothing changed.
	 */
	public void refresh() {
		String newUserLang = AppConfig.getNativeLanguage();
		String newTargetLang = AppConfig.getObjectLanguage();
		if (!view.getNativeLanguage().equals(newUserLang)) {
			ParamDao.paramMap = null;
			view.setLangChanged(true);
			view.setNativeLanguage(newUserLang);
		}
		if (!view.getObjectLanguage().equals(newTargetLang)) {
			ParamDao.linkMap = null;
			view.setLangChanged(true);
			view.setObjectLanguage(newTargetLang);
		}
		CacheLoader.loadCaches(view);
	}

	/**
	 * Works on the result pair at PagerState.selectedIndex: the first element holds native text
	 * and the second object text. An exception, such as an index out of range, skips the rest, but
	 * finally still refreshes the adapter and clears linkKey, so a choice is applied at most once.
	 */
	public void replaceTerms() {
		try {

			PageInfo firstMatch = this.view.getResults()
					.get(PagerState.selectedIndex).getFirst();
			PageInfo secondMatch = this.view.getResults()
					.get(PagerState.selectedIndex).getSecond();
			String targetPrimary = firstMatch.getDetail();
			Set<String> followedKeys = new HashSet<String>();
			// The term matching the picked link key takes the chosen text and id before its HTML
			// is built. Each distinct key is replaced only once, because String.replace already
			// covers every occurrence; for items A, B, A, key A is replaced once.
			for (Record term : firstMatch.getItems()) {
				if (term.getKey().equals(PagerState.linkKey)) {
					term.setAltTag(PagerState.nativeChoice);
					term.setShortLabel(PagerState.choiceId);
				}
				if (!followedKeys.contains(term.getKey())) {
					followedKeys.add(term.getKey());
					targetPrimary = targetPrimary.replace(term.getKey(),
							ResourceHelper.buildLinkHtml(term));
				}
			}
			// If the rewritten text equals the fallback name, the display name is emptied instead.
			if (!targetPrimary.equals(firstMatch.getFallbackName()))
				firstMatch.setDisplayName(targetPrimary);
			else
				firstMatch.setDisplayName("");
			String recipientPrimary = secondMatch.getDetail();
			followedKeys = new HashSet<String>();
			// The same steps run on the object text, using objectChoice.
			for (Record recipient : secondMatch.getItems()) {
				if (recipient.getKey().equals(PagerState.linkKey)) {
					recipient.setAltTag(PagerState.objectChoice);
					recipient.setShortLabel(PagerState.choiceId);
				}
				if (!followedKeys.contains(recipient.getKey())) {
					followedKeys.add(recipient.getKey());
					recipientPrimary = recipientPrimary.replace(
							recipient.getKey(),
							ResourceHelper.buildLinkHtml(recipient));
				}
			}
			if (!recipientPrimary.equals(secondMatch.getFallbackName()))
				secondMatch.setDisplayName(recipientPrimary);
			else
				secondMatch.setDisplayName("");
		} catch (Exception e) {
			this.view.setHint("SearchService");
			e.printStackTrace();
		} finally {
			this.view.getAdapter().notifyDataSetChanged();
			PagerState.linkKey = "";
		}
	}
}
