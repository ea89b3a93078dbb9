/*
 * Button that draws a bitmap icon above its text. onDraw scales the icon to two thirds of the view
 * height and centers it horizontally at the top. It then shifts the canvas down so the Button's
 * own text drawing lands below the icon. The icon comes from the custom icon attribute and is
 * decoded again from that resource whenever setChecked runs; setIcon replaces it until then.
 */
package galvonia.wolwal.mobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

import galvonia.wolwal.mobile.chapters.trip.R;

public class ImageTextButton extends Button {

	private int iconResId = 0;
	private Bitmap icon;
	private String indexTag;
	private final String namespace = "http://www.wolwal.com/widget";

	/**
	 * Creates a new instance of an ImageTextButton.
	 * 
	 * @param context
	 *            The {@link Context} in which the ImageTextButton is running.
	 * @param attrs
	 *            A list of attributes particular to an ImageTextButton.
	 */
	public ImageTextButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);

		// The id is kept in iconResId so setChecked can reload the original icon.
		iconResId = attrs.getAttributeResourceValue(namespace, "icon", 0);
		icon = BitmapFactory.decodeResource(getResources(), iconResId);
	}

	public String getIndexTag() {
		return indexTag;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The icon keeps its aspect ratio. For example, a 90 px tall view gives iconHeight 60, and
		// a 40x30 bitmap becomes 80 wide. In a 120 px wide view, left is (120-80)>>1 = 20 and
		// right is 100.
		int iconHeight = getMeasuredHeight() * 2 / 3;
		int iconWidth = icon.getWidth() * iconHeight / icon.getHeight();
		int left = (getMeasuredWidth() - iconWidth) >> 1;
		int right = getMeasuredWidth() - left;
		Rect rect = new Rect(left, 0, right, iconHeight);
		canvas.drawBitmap(icon, null, rect, null);
		// Moves the text origin down by half the height minus the text size; e.g. a 90 px height
		// and 20 px text shift it by 25 px.
		canvas.translate(0, (getMeasuredHeight() >> 1) - (int) getTextSize());
		super.onDraw(canvas);
	}

	/**
	 * Checked shows the tab_selected background and unchecked removes it. Either way the icon
	 * reverts to the attribute resource, discarding any bitmap set through setIcon.
	 */
	public void setChecked(boolean checked) {
		if (checked) {
			setBackgroundResource(R.drawable.tab_selected);
		} else {
			setBackgroundDrawable(null);
		}
		icon = BitmapFactory.decodeResource(getResources(), iconResId);
		invalidate();
	}

	public void setIcon(int resId) {
		icon = BitmapFactory.decodeResource(getResources(), resId);
		invalidate();
	}
	
	public void setIcon(Bitmap bitmap) {
		icon = bitmap;
		invalidate();
	}

	public void setIndexTag(String indexTag) {
		this.indexTag = indexTag;
	}
}
