/*
 * Loads the favourites list for the list-detail screen and refreshes its selected row. load()
 * decrypts the favourites file into the static ListDetailState.cache. sortAndShow then takes the
 * "trip" category's entries, sorts them by key with KeyComparator and gives them to the host as
 * rows. refresh() rebuilds the display text of the primary and secondary pages of the row at
 * PagerState.selectedIndex, so it needs rows from an earlier successful load.
 */
package galvonia.wolwal.mobile.service;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.mobile.util.ResourceHelper;
import galvonia.wolwal.mobile.dao.FavoriteDao;
import galvonia.wolwal.mobile.f.ListDetailState;
import galvonia.wolwal.mobile.f.PagerState;
import galvonia.wolwal.mobile.model.CategoryMap;
import galvonia.wolwal.mobile.model.ChapterLink;
import galvonia.wolwal.mobile.model.PageInfo;
import galvonia.wolwal.mobile.model.Record;

public class FavouriteLoader {
	private ListDetailState host; 
	public FavouriteLoader(ListDetailState owner) {
		this.host = owner;
	}
	
	/**
	 * Unlike ContentUpdater, this always replaces the cache with a new map, and passes the parser
	 * a ChapterPaths that holds the host's assets.
	 */
	public void load() {
		String favoritesPath = ResourceHelper.getFavoritesPath();
		host.setStatus(favoritesPath);
		FileInputStream input = null;
		InputStream reader = null;
		try {
			input = new FileInputStream(favoritesPath);
			ChapterPaths paths = new ChapterPaths();
			paths.setAssets(this.host.getContext().getAssets());
			CacheLoader.loadCaches(this.host);
			ListDetailState.cache = new HashMap();
			reader = DesCipher.decryptStream(input);
			FavoriteDao.loadFavorites(reader, ListDetailState.cache, paths);
			reader.close();
			input.close();
			// Sorting runs only after a successful read; if the "trip" category is absent, the
			// resulting exception is caught below like a read failure and the cache is reset.
			this.sortAndShow();
		} catch (Exception e) {
			e.printStackTrace();
			FileUtils.close(reader, input);
			// loaded again by the next screen; the message keeps this one from listing rows
			ListDetailState.cache = null;
			this.host.setText("FavouriteService");
		}
	}
	
	public void sortAndShow() {
		// The entries are copied into a new list, so sorting leaves the category's map untouched;
		// for example, keys "b", "a", "c" become rows "a", "b", "c".
		List items = new ArrayList(((CategoryMap)ListDetailState.cache.get("trip")).getValues().entrySet());
		Collections.sort(items, new KeyComparator(this));
		this.host.setRows(items);
	}
	
	public void refresh() {
		try {
			PageInfo contentDom, thumbnailDom;
			Record paramData;
			
			contentDom = ((ChapterLink)(((Map.Entry)this.host.getRows().get(PagerState.selectedIndex)).getValue())).getPrimary();
			thumbnailDom = ((ChapterLink)(((Map.Entry)this.host.getRows().get(PagerState.selectedIndex)).getValue())).getSecondary();
			
			String content = contentDom.getDetail();
			Set<String> mask = new HashSet<String>();
			List group = contentDom.getItems();
			for (int i = 0; i < group.size(); i++) {
				paramData = (Record)group.get(i);
				// Same pass as ContentUpdater.applyFavourites: the record matching linkKey takes
				// the native choice, each distinct key is replaced once, and text equal to the
				// fallback name becomes an empty display name.
				if (paramData.getKey().equals(PagerState.linkKey)) {
					paramData.setAltTag(PagerState.nativeChoice);
					paramData.setShortLabel(PagerState.choiceId);
				}
				if (mask.contains(paramData.getKey())) {
					continue;
				}
				mask.add(paramData.getKey());
				content = content.replace(paramData.getKey(), ResourceHelper.buildLinkHtml(paramData));
			}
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
			this.host.setText("FavouriteService");
			e.printStackTrace();
		} finally {
			this.host.getDetail().notifyDataSetChanged();
			// Runs even after an exception, so the detail adapter always redraws and the same
			// choice is not applied again on the next refresh.
			PagerState.linkKey = "";
		}
	}

}
