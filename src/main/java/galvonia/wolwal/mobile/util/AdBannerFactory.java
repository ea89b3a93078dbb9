/*
 * Creates a fresh AdView for the activity; nothing here attaches it to a layout.
 */
package galvonia.wolwal.mobile.util;

import android.app.Activity;

import com.google.ads.AdView;

/**
 * 创建页面底部的广告条
 */
public class AdBannerFactory {

	public static AdView createBannerAd(Activity activity) {
		return new AdView(activity);
	}
}
