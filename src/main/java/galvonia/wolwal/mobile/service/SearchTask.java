/*
 * Runs a background search over every scene's encrypted content, pairing each hit in one language
 * with the matching entry in the other and streaming pairs to the view as progress. For each scene
 * the native content is searched against paramMap first; the object-language content is searched
 * against linkMap only when that finds nothing. Each hit is then looked up by title in the other
 * language's content, which is reopened and decrypted once per hit. setView must be called before
 * execute, because every UI callback reads the view.
 */
package galvonia.wolwal.mobile.service;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import galvonia.wolwal.mobile.chapters.trip.R;
import galvonia.wolwal.mobile.dao.ParamDao;
import galvonia.wolwal.mobile.dao.SearchDao;
import galvonia.wolwal.mobile.model.PageInfo;
import galvonia.wolwal.mobile.model.PageInfoPair;
import galvonia.wolwal.mobile.f.SearchState;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.mobile.util.ResourceHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SearchTask extends AsyncTask {
	private SearchState view;
	private volatile boolean cancelled;

	public SearchTask() {
		this.cancelled = false;
	}

	/**
	 * params[0] must be the scene id list and params[1] the query. An empty list finishes at once
	 * without dividing by zero, and the result is always null. The loop stops at the next scene
	 * once cancelled is set, either through setCancelled or after 100 results.
	 */
	protected String search(Object... params) {
		List<String> sceneIds = (List<String>) params[0];
		String query = (String) params[1];
		int nSceneCount = sceneIds.size();
		int counter = 0;
		int counterProgress;
		String newTargetLang = AppConfig.getObjectLanguage();
		for (String sceneId : sceneIds) {
			if (this.cancelled) {
				break;
			}
			// Progress is the share of scenes started before this one: with 4 scenes it is 0, 25,
			// 50 and 75, and 100 is never published.
			counterProgress = counter++ * 100 / nSceneCount;
			String contentPath = ResourceHelper.getContentPathForLang(sceneId);
			String contentPathEng = ResourceHelper.getContentPath(
					newTargetLang, sceneId);
			String userLang = sceneId.substring(0, 2);
			String targetLang = sceneId.substring(0, 2);
			InputStream asset = null, dis = null;
			try {
				asset = ResourceHelper.openAsset(contentPath);
				dis = DesCipher.decryptStream(asset);
				List<PageInfo> entries = new ArrayList<PageInfo>();

				SearchDao.searchContents(dis, query, userLang, entries,
						ParamDao.paramMap);
				dis.close();
				asset.close();
				// No match in the native content: search the target language
				// content and pair each hit with its native counterpart
				if (entries.size() == 0) {
					asset = ResourceHelper.openAsset(contentPathEng);
					dis = DesCipher.decryptStream(asset);
					SearchDao.searchContents(dis, query, targetLang, entries,
							ParamDao.linkMap);
					dis.close();
					asset.close();
					// With no hit in either language, only the progress is published before moving
					// on to the next scene.
					if (entries.size() == 0) {
						publishProgress(counterProgress);
						continue;
					}
					for (PageInfo entry : entries) {
						asset = ResourceHelper.openAsset(contentPath);
						dis = DesCipher.decryptStream(asset);

						PageInfo targetEntry = SearchDao.findContent(dis,
								entry.getTitle(), userLang, ParamDao.paramMap);
						dis.close();
						asset.close();
						// Hits with no counterpart are dropped. Every pair holds the native entry
						// first and the object entry second.
						if (targetEntry != null) {
							PageInfoPair merged = new PageInfoPair();
							merged.setFirst(targetEntry);
							merged.setSecond(entry);
							publishProgress(counterProgress, merged);
						}
					}
					// continue skips the shared progress publish below.
					continue;
				} else {
					for (PageInfo targetEntry : entries) {
						asset = ResourceHelper.openAsset(contentPathEng);
						dis = DesCipher.decryptStream(asset);
						PageInfo entry = SearchDao.findContent(dis,
								targetEntry.getTitle(), targetLang,
								ParamDao.linkMap);
						dis.close();
						asset.close();
						if (entry != null) {
							PageInfoPair merged = new PageInfoPair();
							merged.setFirst(targetEntry);
							merged.setSecond(entry);
							publishProgress(counterProgress, merged);
						}
					}
				}
			} catch (Exception e) {
				// A failing scene is printed and skipped, and the loop carries on with the next
				// one.
				e.printStackTrace();
				FileUtils.close(dis, asset);
			}
			publishProgress(counterProgress);
		}
		return null;
	}

	public void setView(SearchState view) {
		this.view = view;
	}

	/**
	 * Runs on the UI thread: restores the buttons and hint and shows the result count formatted
	 * into the T0022 string.
	 */
	protected void finish(String result) {
		this.view.getSearchButton().setImageResource(R.drawable.search);
		this.view.getProgressBar().setVisibility(View.INVISIBLE);
		this.view.getHintView().setVisibility(View.INVISIBLE);
		this.view.getClearButton().setVisibility(View.VISIBLE);
		Toast.makeText(
				this.view.getContext(),
				String.format(this.view.getContext().getText(R.string.T0022)
						.toString(), this.view.getResults().size()),
				Toast.LENGTH_SHORT).show();
		this.view.setIdle(true);
		super.onPostExecute(result);
	}

	public void setCancelled(boolean b) {
		this.cancelled = b;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return search(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		finish((String) result);
	}

	@Override
	protected void onPreExecute() {
		this.view.getHintView().setText("0%");
		this.view.getSearchButton().setImageResource(R.drawable.search_stop);
		this.view.getClearButton().setVisibility(View.INVISIBLE);
		this.view.getProgressBar().setVisibility(View.VISIBLE);
		this.view.getHintView().setVisibility(View.VISIBLE);
		this.view.getAdapter().notifyDataSetChanged();
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// A one-value update only moves the percentage; a two-value update also appends the pair.
		// Reaching 100 results sets cancelled, but search checks it only at the start of each
		// scene, so the current scene's remaining pairs are still added and the total can pass
		// 100.
		this.view.getHintView().setText(values[0].toString() + "%");
		if (values.length == 2) {
			this.view.getResults().add((PageInfoPair) values[1]);
			this.view.getAdapter().notifyDataSetChanged();
			if (this.view.getResults().size() >= 100)
				this.cancelled = true;
		}
	}

}
