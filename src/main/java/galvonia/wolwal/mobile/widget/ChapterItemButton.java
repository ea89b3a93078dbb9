/*
 * Compound view for a chapter entry. Both constructors inflate chapter_item into this layout and
 * keep its icon, label and new-badge views. The XML constructor also applies btn_text and btn_ico
 * from the custom namespace, and the setters change the views afterwards.
 */
package galvonia.wolwal.mobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galvonia.wolwal.mobile.chapters.trip.R;

public class ChapterItemButton extends LinearLayout {

	private ImageView icon;
	private TextView label;
	private ImageView newBadge;
	private final String namespace = "http://www.wolwal.com/widget";

	public ChapterItemButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context)
				.inflate(R.layout.chapter_item, this, true);

		icon = (ImageView) findViewById(R.id.chapter_img);
		label = (TextView) findViewById(R.id.chapter_txt);
		newBadge = (ImageView) findViewById(R.id.chapter_new);

		// Reads resource ids from the widget namespace; 0 is the default when an attribute is
		// missing.
		int rText = attrs.getAttributeResourceValue(namespace, "btn_text", 0);

		CharSequence pText = context.getText(rText);

		if (pText != null)
			label.setText(pText);

		int rIco = attrs.getAttributeResourceValue(namespace, "btn_ico", 0);

		// Without btn_ico the layout's own image stays.
		if (rIco != 0) {
			icon.setImageResource(rIco);
		}
	}

	/**
	 * Code-only constructor: no attributes are applied, so text and icon come from the layout
	 * until the setters are called.
	 */
	public ChapterItemButton(Context context) {
		super(context);
		LayoutInflater.from(context)
				.inflate(R.layout.chapter_item, this, true);

		icon = (ImageView) findViewById(R.id.chapter_img);
		label = (TextView) findViewById(R.id.chapter_txt);
		newBadge = (ImageView) findViewById(R.id.chapter_new);
	}

	/**
	 * Only makes the badge visible; nothing in this class hides it again.
	 */
	public void setNewChapter() {
		newBadge.setVisibility(VISIBLE);
	}

	public ImageView getIcon() {
		return icon;
	}

	public void setChapterIco(Bitmap mThumb) {
		icon.setImageBitmap(mThumb);
	}

	public void setChapterText(final String name) {
		label.setText(name);
	}
}
