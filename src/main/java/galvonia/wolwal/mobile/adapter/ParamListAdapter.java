package galvonia.wolwal.mobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import galvonia.wolwal.mobile.chapters.trip.R;
import galvonia.wolwal.mobile.f.ParamState;
import galvonia.wolwal.mobile.model.Entry;

/**
 * Adapter for params list
 */
public class ParamListAdapter extends BaseAdapter {

	// Access data source
	private ParamState source;

	public ParamListAdapter(ParamState source) {
		this.source = source;
	}

	public int getCount() {
		// The row count follows the entries; the object entries only supply the second column.
		return source.getEntries().size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ParamViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ParamViewHolder(this);
			convertView = LayoutInflater.from(source.getContext()).inflate(
					R.layout.param_page_listview, null);
			mHolder.idView = (TextView) convertView
					.findViewById(R.id.text_param_id);
			mHolder.nativeView = (TextView) convertView
					.findViewById(R.id.textview_native);
			mHolder.objView = (TextView) convertView
					.findViewById(R.id.textview_obj);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ParamViewHolder) convertView.getTag();
		}

		// Row number and native text
		mHolder.idView.setText(String.valueOf(position + 1));
		mHolder.nativeView.setText(source.getEntries().get(position)
				.getValue().getBody());

		// With no object entries, the second column is not set at all. With them, a key missing
		// from them clears the column to an empty string.
		if (source.getObjectEntries() != null) {
			Entry entry = source.getObjectEntries().get(
					source.getEntries().get(position).getKey());
			if (entry != null) {
				mHolder.objView.setText(entry.getBody());
			} else {
				mHolder.objView.setText("");
			}
		}

		return convertView;
	}
}
