/*
 * Declares a styleable attribute array of src then text, with two constants giving each
 * attribute's index in that array.
 */
package galvonia.wolwal.mobile.chapters.trip;

/**
 * Android占位资源类, 占住位置.
 */
public final class ImageViewWithTextAttrs {
	public static final int[] ImageViewWithText = { android.R.attr.src, android.R.attr.text };
	public static final int ImageViewWithText_android_src = 0;
	public static final int ImageViewWithText_android_text = 1;
}
