/*
 * Reads the selected phrase group and key from the host's URI and fills the host with native and
 * object-language text from ParamDao's static maps. On a later pick, it copies the chosen entry
 * into PagerState's static fields. handleUri must run before applyEntry, because applyEntry reads
 * the entries list and object map that it stores.
 */
package galvonia.wolwal.mobile.service;

import android.net.Uri;
import android.util.Log;

import galvonia.wolwal.mobile.dao.ParamDao;
import galvonia.wolwal.mobile.model.Entry;
import galvonia.wolwal.mobile.f.PagerState;
import galvonia.wolwal.mobile.f.ParamState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class ParamService {
	private ParamState host;

	public ParamService(ParamState host) {
		this.host = host;
	}

	public void handleUri() {
		Uri uri = host.getUri();
		// The count becomes 9 when there is no URI or its parameters cannot be read, 3 when the
		// native lookup fails and 2 when the object lookup fails; a later failure overwrites an
		// earlier code.
		if (uri == null) {
			host.setCount(9);
		} else {
			String index = "";
			String key = "";
			try {
				index = uri.getQueryParameter("pid");
				key = uri.getQueryParameter("uid");
				host.setLinkKey(uri.getQueryParameter("link_content"));
			} catch (Exception e) {
				host.setCount(9);
				return;
			}
			// A missing group or key, or a still-null map, throws into the catch, so the native
			// fields may stay unset.
			try {
				host.setNativeText(ParamDao.paramMap.get(index).getExtras()
						.get(key).getBody());
				ArrayList<Map.Entry<String, Entry>> temp = new ArrayList<Map.Entry<String, Entry>>(
						ParamDao.paramMap.get(index).getExtras().entrySet());
				// Sorting by numeric key fixes the order that applyEntry's index refers to.
				Collections.sort(temp, new EntryKeyComparator(this));
				host.setEntries(temp);
				host.setParamName(ParamDao.paramMap.get(index).getUrl());
			} catch (Exception e) {
				host.setCount(3);
				Log.e("ParamService", "initParamEntity:::" + e.toString());
			}
			try {
				host.setObjectText(ParamDao.linkMap.get(index).getExtras().get(key)
						.getBody());
				host.setObjectEntries(ParamDao.linkMap.get(index).getExtras());
			} catch (Exception e) {
				host.setCount(2);
				Log.e("ParamService", "initParamEntity2:::" + e.toString());
			}
		}
	}

	/**
	 * index must lie within the sorted entries list; the object text is found by the same entry
	 * key.
	 */
	public void applyEntry(int index) {
		Map.Entry<String, Entry> entry = host.getEntries().get(index);
		PagerState.nativeChoice = entry.getValue().getBody();
		try {
			PagerState.objectChoice = host.getObjectEntries().get(entry.getKey()).getBody();
		} catch (Exception e) {
			// no object-language entry for this key: the link keeps its own text
			PagerState.objectChoice = "";
		}
		PagerState.linkKey = host.getLinkKey();
		PagerState.choiceId = entry.getValue().getId();
	}
}
