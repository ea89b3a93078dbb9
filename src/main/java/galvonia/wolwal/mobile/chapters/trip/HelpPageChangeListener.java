/*
 * Highlights the help page indicator that matches the selected page and resets every other
 * indicator to the plain image; scroll progress and state are ignored. The selected position must
 * be a valid index into the activity's indicators array.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.support.v4.view.ViewPager;

class HelpPageChangeListener implements ViewPager.OnPageChangeListener {
    final HelpActivity activity;

    HelpPageChangeListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onPageSelected(int position) {
		for (int i = 0; i < activity.indicators.length; i++) {
			activity.indicators[position]
					.setBackgroundResource(R.drawable.page_indicator_focused);
			if (position != i) {
				activity.indicators[i]
						.setBackgroundResource(R.drawable.page_indicator);
			}
		}
	}

    @Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

    @Override
	public void onPageScrollStateChanged(int state) {
	}

}
