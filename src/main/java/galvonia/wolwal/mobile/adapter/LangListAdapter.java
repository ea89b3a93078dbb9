/*
 * Shows language entries from a ListItemState, each with a flag and a label. The row whose value
 * equals the source's tag gets a different background so the current choice stands out.
 */
package galvonia.wolwal.mobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import galvonia.wolwal.mobile.chapters.trip.R;
import galvonia.wolwal.mobile.util.ResourceHelper;
import galvonia.wolwal.mobile.f.ListItemState;

/**
 * Adapter for languages list
 * 
 */
public class LangListAdapter extends BaseAdapter {

	private ListItemState source;

	public LangListAdapter(ListItemState source) {
		this.source = source;
	}

	public int getCount() {
		return source.getEntries().size();
	}

	public Object getItem(int arg0) {
		return source.getEntries().get(arg0);
	}

	public long getItemId(int arg0) {
		// Every row reports id 0; rows are told apart by position only.
		return 0;
	}

	public View getView(int arg0, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = LayoutInflater.from(source.getContext()).inflate(
					R.layout.langs_page_list_item, null);
		}
		ImageView ico = (ImageView) convertView.findViewById(R.id.lang_ico);
		TextView text = (TextView) convertView.findViewById(R.id.lang_text);
		String code = source.getEntries().get(arg0).getValue();
		ico.setImageBitmap(ResourceHelper.loadFlagImage(code));
		text.setText(source.getEntries().get(arg0).getLabel());
		// Both branches set a background, so a reused row loses any earlier highlight. A null
		// entry value would throw here.
		if (code.equals(source.getTag())) {
			convertView.setBackgroundResource(R.color.page_bg);
		} else {
			convertView.setBackgroundResource(R.drawable.listview_bg);
		}
		return convertView;
	}
}
