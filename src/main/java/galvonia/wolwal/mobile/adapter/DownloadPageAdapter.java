/*
 * Shows the download packages held by a LoadState as list rows, one row per BookDetail, with a
 * flag image, the language name from AppConfig.langNames, the formatted size, the update time and
 * a status that depends on the item's state. Each call reads loadState.getItems() again, so the
 * row count and contents always follow the current list. Reused rows get every view looked up and
 * set again.
 */
package galvonia.wolwal.mobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import galvonia.wolwal.mobile.chapters.trip.R;
import galvonia.wolwal.mobile.model.BookDetail;
import galvonia.wolwal.mobile.f.LoadState;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.mobile.util.ResourceHelper;

/**
 * 下载包列表
 * 
 */
public class DownloadPageAdapter extends BaseAdapter {

	private LoadState loadState;

	public DownloadPageAdapter(LoadState loadState) {
		this.loadState = loadState;
	}

	public int getCount() {
		// The count follows the list as it is right now; getItemId at 38 simply returns the
		// position.
		return loadState.getItems().size();
	}

	public Object getItem(int arg0) {
		return loadState.getItems().get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int arg0, View convertView, ViewGroup viewGroup) {
		// Rows are inflated only when there is no view to reuse, with no parent given.
		if (convertView == null) {
			convertView = LayoutInflater.from(loadState.getContext()).inflate(
					R.layout.download_page_list_item, null);
		}
		ImageView ico = (ImageView) convertView.findViewById(R.id.lang_ico);
		TextView text = (TextView) convertView.findViewById(R.id.lang_text);
		TextView statusText = (TextView) convertView
				.findViewById(R.id.download_status);
		ImageView iv_detail = (ImageView) convertView
				.findViewById(R.id.display_info);
		TextView sizeView = (TextView) convertView.findViewById(R.id.size_text);
		TextView dateView = (TextView) convertView.findViewById(R.id.txt_date);

		BookDetail detail = loadState.getItems().get(arg0);
		ico.setImageBitmap(ResourceHelper.loadFlagImage(detail.getName()));
		// The display name is looked up by the item's name, the same key used for the flag image.
		text.setText((CharSequence) AppConfig.langNames.get(detail.getName()));
		// Size is stored as a string of bytes; Long.parseLong throws NumberFormatException if it
		// is not a decimal integer.
		sizeView.setText(FileUtils.formatSize(Long.parseLong(detail.getSize())));
		dateView.setText(detail.getUpdateTime());
		// The status text follows the download state. DOWNLOADING shows the item's own percent
		// instead of a fixed resource. Only a NEW item shows the new-version icon.
		iv_detail.setVisibility(View.INVISIBLE);
		switch (detail.getState()) {
		case DOWNLOAD:
			// DOWNLOAD, NEW and CANCELED clear the text, so a reused row does not keep the status
			// of the item it showed before.
			statusText.setText("");
			break;
		case NEW:
			iv_detail.setVisibility(View.VISIBLE);
			statusText.setText("");
			break;
		case INSTALLED:
			statusText.setText(R.string.B0025);
			iv_detail.setVisibility(View.INVISIBLE);
			break;
		case WAIT:
			statusText.setText(R.string.B0026);
			break;
		case DOWNLOADING:
			statusText.setText(detail.getPercent());
			iv_detail.setVisibility(View.INVISIBLE);
			break;
		case PAUSE:
			statusText.setText(R.string.B0028);
			break;
		case UNZIP:
			statusText.setText(R.string.B0029);
			break;
		case CANCELED:
			statusText.setText("");
			break;
		default:
			break;
		}
		return convertView;
	}
}
