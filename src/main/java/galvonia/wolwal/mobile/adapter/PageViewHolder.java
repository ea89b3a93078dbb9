/*
 * Plain public fields with no behaviour. Each adapter's getView overwrites all of them on every
 * bind, so a recycled holder carries no earlier row's audio path into playback.
 */
package galvonia.wolwal.mobile.adapter;

import android.widget.TextView;

import galvonia.wolwal.mobile.widget.ImageViewWithText;

/**
 * Keeps one phrase row's views and audio facts in the row's tag; AudioPlayer plays from it.
 */
public class PageViewHolder {
	public TextView nativeLangView;
	public TextView nativeSignView;
	public TextView objLangView;
	public TextView objSignView;
	public TextView contentIdView;
	public ImageViewWithText favouriteIcon;
	public ImageViewWithText voiceIcon;
	// audio file, and the segment in it from total (audio_start) to loaded (audio_end)
	public String contentPath;
	public int total;
	public int loaded;
}
