/*
 * Feeds a list view from the items of a ContentLoader, one row per item, each showing a flag
 * image, a label built from AppConfig.langNames and the item title, a subtitle and a progress bar.
 * Every count, lookup and row reads getItems() again, so the rows follow whatever the loader holds
 * at that moment.
 */
package galvonia.wolwal.mobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import galvonia.wolwal.mobile.chapters.trip.R;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.ResourceHelper;
import galvonia.wolwal.mobile.f.ContentLoader;
import galvonia.wolwal.mobile.model.SectionInfo;

public class StorageListAdapter extends BaseAdapter {
	private ContentLoader dataSource;
	
	public StorageListAdapter(ContentLoader book) {
		this.dataSource= book;
	}

	@Override
	public int getCount() {
		return dataSource.getItems().size();
	}

	@Override
	public Object getItem(int position) {
		return dataSource.getItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		View pageView=convertView;
		// A recycled row skips inflation; only a new row is inflated, with no parent.
		if (pageView==null) {
			LayoutInflater inflater = LayoutInflater.from(dataSource.getContext());
			pageView=inflater.inflate(R.layout.storage_manager_page_list_item, null);
		}
		ImageView typeImage=(ImageView)pageView.findViewById(R.id.lang_ico);
		TextView typeText=(TextView)pageView.findViewById(R.id.lang_text);
		TextView countText=(TextView)pageView.findViewById(R.id.size_text);
		ProgressBar loading=(ProgressBar)pageView.findViewById(R.id.loading);
		// Each item must be a SectionInfo, or this cast fails.
		SectionInfo pageInfo=(SectionInfo)dataSource.getItems().get(position);
		typeImage.setImageBitmap(ResourceHelper.loadFlagImage(pageInfo.getParentKey()));
		// A parent key mapped to "English" with title "Trip" gives "English(Trip)"; a key missing
		// from langNames prints "null".
		typeText.setText(String.format("%s(%s)", AppConfig.langNames.get(pageInfo.getParentKey()), pageInfo.getTitle()));
		countText.setText(pageInfo.getSubtitle());
		// INVISIBLE rather than GONE keeps the bar's space, so rows keep the same layout either
		// way.
		if(pageInfo.isVisible()) loading.setVisibility(ProgressBar.VISIBLE);
		else loading.setVisibility(ProgressBar.INVISIBLE);
		return pageView;
	}
}
