/*
 * Loads and refreshes the pager's page content. update() fills shared caches and loads the
 * favourites map into the static ListDetailState.cache if that is still null. It then decrypts the
 * native-language and object-language content files into two parallel group lists and stores them,
 * with link templates, on the owner. applyFavourites() indexes those lists by the owner's page
 * index and PagerState.selectedIndex, so update must run first. It rewrites both entries' display
 * text with link HTML, then refreshes that page's adapter and clears PagerState.linkKey.
 */
package galvonia.wolwal.mobile.service;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import galvonia.wolwal.mobile.adapter.ContentAdapter;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.mobile.util.ResourceHelper;
import galvonia.wolwal.mobile.dao.ContentDao;
import galvonia.wolwal.mobile.dao.FavoriteDao;
import galvonia.wolwal.mobile.dao.ParamDao;
import galvonia.wolwal.mobile.f.ListDetailState;
import galvonia.wolwal.mobile.f.PagerState;
import galvonia.wolwal.mobile.model.ItemGroup;
import galvonia.wolwal.mobile.model.PageInfo;
import galvonia.wolwal.mobile.model.Record;

public class ContentUpdater {
	private PagerState owner;
	
	public ContentUpdater(PagerState host) {
		this.owner = host;
	}
	
	/**
	 * Decrypts and parses the content asset for one language and the owner's scene, passing the
	 * first two characters of the scene id and the given name map to the parser. On any failure
	 * the owner's hint is set and both streams are closed; data is not cleared.
	 */
	private void loadContentFile(String localName, List data, HashMap nameMap) {
		String path = ResourceHelper.getContentPath(localName, this.owner.getSceneId());
		InputStream input = null, reader = null;
		try {
			input = ResourceHelper.openAsset(path);
			reader = DesCipher.decryptStream(input);
			ContentDao.loadContents(reader, data, this.owner.getSceneId().substring(0,2), nameMap);
			reader.close();
			input.close();
		} catch (Exception e) {
			this.owner.setHint("ContentService");
			e.printStackTrace();
			FileUtils.close(reader, input);
		}
	}
	
	/**
	 * The favourites file is read only while the static cache is null, so later updates reuse the
	 * loaded map; the path is still pushed to the owner every time.
	 */
	private void loadFavouriteMap() {
		String favoritesPath = ResourceHelper.getFavoritesPath();
		this.owner.setFavouritesPath(favoritesPath);
		if (ListDetailState.cache == null) {
			ListDetailState.cache = new HashMap();
			FileInputStream input = null;
			InputStream reader = null;
			try {
				input = new FileInputStream(favoritesPath);
				reader = DesCipher.decryptStream(input);
				FavoriteDao.loadFavorites(reader, ListDetailState.cache);
				reader.close();
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
				FileUtils.close(reader, input);
				// loaded again on the next update
				ListDetailState.cache = null;
			}
		}
	}
	
	public void update() {
		List pages = new ArrayList(), thumbnails = new ArrayList();
		String lang = AppConfig.getNativeLanguage(), thumbLang = AppConfig.getObjectLanguage();
		CacheLoader.loadCaches(owner);
		loadFavouriteMap();
		// Native pages are parsed with ParamDao.paramMap and object-language thumbnails with
		// ParamDao.linkMap; applyFavourites later reads the two lists at the same indexes.
		loadContentFile(lang, pages, ParamDao.paramMap);
		loadContentFile(thumbLang, thumbnails, ParamDao.linkMap);
		this.owner.setNativeGroups(pages);
		this.owner.setObjectGroups(thumbnails);
		this.owner.setNativeLanguage(lang);
		this.owner.setObjectLanguage(thumbLang);
		
		// link templates for the param and input schemes
		HashMap cache = new HashMap();
		// Each template takes pid, uid and link_content in that order, the same query names
		// DeepLinkHandler reads, and ends with an empty value parameter.
		cache.put("param", "sample-chapter-trip://param/?pid=%s&uid=%s&link_content=%s&value=");
		cache.put("input", "sample-chapter-trip://input/?pid=%s&uid=%s&link_content=%s&value=");
		this.owner.setLinkTemplates(cache);
	}
	
	public void applyFavourites() {
		try {
			ItemGroup rootData, rootThumbnail;
			PageInfo contentDom, thumbnailDom;
			Record paramData;
			// Both lists are read at the same page and entry index, so they must line up
			// one-to-one; an index miss throws, is caught below, and leaves the display names
			// unchanged.
			rootData = (ItemGroup) this.owner.getNativeGroups().get(this.owner.getPageIndex());
			rootThumbnail = (ItemGroup) this.owner.getObjectGroups().get(this.owner.getPageIndex());
			
			contentDom = (PageInfo) rootData.getEntries().get(PagerState.selectedIndex);
			thumbnailDom = (PageInfo) rootThumbnail.getEntries().get(PagerState.selectedIndex);
			
			String content = contentDom.getDetail();
			Set<String> mask = new HashSet<String>();
			List group = contentDom.getItems();
			for (int i = 0; i < group.size(); i++) {
				paramData = (Record)group.get(i);
				if (paramData.getKey().equals(PagerState.linkKey)) {
					paramData.setAltTag(PagerState.nativeChoice);
					paramData.setShortLabel(PagerState.choiceId);
				}
				// String.replace swaps every occurrence of a key at once, so later records with
				// the same key are skipped. The linkKey update above still reaches those
				// duplicates.
				if (mask.contains(paramData.getKey())) {
					continue;
				}
				mask.add(paramData.getKey());
				content = content.replace(paramData.getKey(), ResourceHelper.buildLinkHtml(paramData));
			}
			// If the text still equals the fallback name after substitution, the display name is
			// set to empty. For example, detail "Hello" with no matching keys and fallback "Hello"
			// gives "".
			if (!content.equals(contentDom.getFallbackName())) {
				contentDom.setDisplayName(content);
			} else {
				contentDom.setDisplayName("");
			}
			
			content = thumbnailDom.getDetail();
			mask = new HashSet<String>();
			group = thumbnailDom.getItems();
			for (int i = 0; i < group.size(); i++) {
				paramData = (Record)group.get(i);
				if (paramData.getKey().equals(PagerState.linkKey)) {
					paramData.setAltTag(PagerState.objectChoice);
					paramData.setShortLabel(PagerState.choiceId);
				}
				if (mask.contains(paramData.getKey())) {
					continue;
				}
				mask.add(paramData.getKey());
				content = content.replace(paramData.getKey(), ResourceHelper.buildLinkHtml(paramData));
			}
			if (!content.equals(thumbnailDom.getFallbackName())) {
				thumbnailDom.setDisplayName(content);
			} else {
				thumbnailDom.setDisplayName("");
			}
		} catch (Exception e) {
			this.owner.setHint("ContentService");
			e.printStackTrace();
		} finally {
			((ContentAdapter)this.owner.getAdapters().get(this.owner.getPageIndex())).notifyDataSetChanged();
			// The adapter refresh and this reset run even after an exception; clearing linkKey
			// keeps the next pass from applying the same choice again.
			PagerState.linkKey = "";
		}
	}
}
