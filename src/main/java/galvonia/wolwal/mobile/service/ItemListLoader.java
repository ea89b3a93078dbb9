/*
 * Builds the language list on a background thread. The current language asset is decrypted and
 * parsed, and entries without an installed trip language pack are dropped. The entry whose value
 * equals the host's tag is marked enabled, and its index becomes the host's position.
 * onPostExecute then hides the spinner and refreshes the item adapter.
 */
package galvonia.wolwal.mobile.service;

import android.os.AsyncTask;
import android.view.View;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.mobile.util.ResourceHelper;
import galvonia.wolwal.mobile.dao.LangItemDao;
import galvonia.wolwal.mobile.model.LangInfo;
import galvonia.wolwal.mobile.f.ListItemState;

public class ItemListLoader extends AsyncTask {
	private ListItemState host;
	
	public ItemListLoader(ListItemState host) {
		this.host = host;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		String path = ResourceHelper.getCurrentLangPath();
		InputStream input = null, reader = null;
		try {
			List langItems = new ArrayList();
			input = ResourceHelper.openAsset(path);
			reader = DesCipher.decryptStream(input);
			LangItemDao.loadLangEntities(reader, langItems);
			reader.close();
			input.close();
			
			//remove lang item without package
			Iterator i = langItems.iterator();
			while (i.hasNext()) {
				LangInfo langItem = (LangInfo)i.next();
				if (!ResourceHelper.hasTripLangPack(langItem.getValue())) {
					i.remove();
				}
			}
			
			// The position is found after filtering, so it indexes the list handed to the host;
			// only the first match is enabled.
			for (int idx = 0; idx<langItems.size(); idx++) {
				LangInfo item = (LangInfo)langItems.get(idx);
				if (item.getValue().equals(this.host.getTag())) {
					item.setEnabled(true);
					this.host.setPosition(idx);
					break;
				}
			}
			this.host.setEntries(langItems);
		} catch (Exception e) {
			e.printStackTrace();
			FileUtils.close(reader, input);
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.host.getSpinner().setVisibility(View.GONE);
		this.host.getItem().notifyDataSetChanged();
	}
}
