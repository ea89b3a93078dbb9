/*
 * List row view whose layout is chosen by the layout_style attribute, defaulting to
 * more_page_item_view. The chosen layout must provide item_img_ico, item_txt and item_img_arrow.
 * Their text, icon and arrow image are set from btn_text, btn_ico and btn_arrow when those
 * attributes are given.
 */
package galvonia.wolwal.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galvonia.wolwal.mobile.chapters.trip.R;

public class ListItemButton extends LinearLayout {

	private ImageView icon;
	private ImageView arrow;
	private TextView label;
	private final String namespace = "http://www.wolwal.com/widget";

	public ListItemButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		final int layout = attrs.getAttributeResourceValue(namespace,
				"layout_style", R.layout.more_page_item_view);

		LayoutInflater.from(context).inflate(layout, this, true);

		icon = (ImageView) findViewById(R.id.item_img_ico);
		label = (TextView) findViewById(R.id.item_txt);
		arrow = (ImageView) findViewById(R.id.item_img_arrow);

		// Without btn_text the layout's label stays.
		int rText = attrs.getAttributeResourceValue(namespace, "btn_text", 0);

		// rText 0 means the attribute is absent, so getText is skipped.
		CharSequence pText = rText == 0 ? null : context.getText(rText);

		if (pText != null)
			label.setText(pText);

		int rIco = attrs.getAttributeResourceValue(namespace, "btn_ico", 0);

		if (rIco != 0) {
			icon.setImageResource(rIco);
		}

		// The arrow follows the same rule: a 0 keeps the layout's image.
		int rArrow = attrs.getAttributeResourceValue(namespace, "btn_arrow", 0);

		if (rArrow != 0) {
			arrow.setImageResource(rArrow);
		}
	}

	/**
	 * Inflates nothing and looks up no views, so the row starts empty and its fields stay null.
	 */
	public ListItemButton(Context context) {
		super(context);
	}
}
