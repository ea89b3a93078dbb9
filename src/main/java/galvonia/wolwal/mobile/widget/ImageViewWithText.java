/*
 * Compound view that pairs an image with a text. It inflates widget_imageview_text into itself and
 * fills both views from styled attributes; the setters change them later.
 */
package galvonia.wolwal.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galvonia.wolwal.mobile.chapters.trip.R;
import galvonia.wolwal.mobile.chapters.trip.ImageViewWithTextAttrs;

public class ImageViewWithText extends LinearLayout {

	private ImageView imageView;
	private TextView textView;

	public ImageViewWithText(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater factory = LayoutInflater.from(context);
		factory.inflate(R.layout.widget_imageview_text, this, true);

		imageView = (ImageView) findViewById(R.id.my_imageView);
		textView = (TextView) findViewById(R.id.my_textView);

		TypedArray array = context.obtainStyledAttributes(attrs,
				ImageViewWithTextAttrs.ImageViewWithText);
		// index 1 holds the text, index 0 the image
		CharSequence text = array.getText(1);
		if (text != null)
			textView.setText(text);
		// Falls back to star_mark when no image attribute is set.
		imageView.setImageResource(array.getResourceId(0, R.drawable.star_mark));
		// Returns the TypedArray to the pool; it must not be read after this.
		array.recycle();
	}

	public ImageViewWithText(Context context) {
		// Delegates with null attributes, so the same inflation and fallbacks apply.
		this(context, null);
	}

	public void setImageDrawable(Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}

	public void setImageResource(int resId) {
		imageView.setImageResource(resId);
	}

	public void setTextViewText(String value) {
		textView.setText(value);
	}

	public void setTextResource(int resId) {
		textView.setText(resId);
	}
}
