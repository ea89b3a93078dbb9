/*
 * Stand-in for the AdMob banner SDK's AdView, which no package registry serves: a plain view that
 * shows nothing and loads no ads.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity) {
		super(activity);
	}

	/**
	 * Does nothing here, whereas the SDK's destroy releases the banner.
	 */
	public void destroy() {
	}
}
