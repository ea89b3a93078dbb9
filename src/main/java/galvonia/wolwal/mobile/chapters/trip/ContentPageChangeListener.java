/*
 * Keeps the tab bar in step with the content pager. When a page is selected, for example by
 * swiping, it clicks the radio button tab at the same index, so the tab's own check handling runs
 * as if the tab had been tapped.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class ContentPageChangeListener implements ViewPager.OnPageChangeListener {
    final ContentActivity activity;

    ContentPageChangeListener(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onPageSelected(int position) {
		((RadioButton) activity.contentState.getTabs().get(position)).performClick();
	}

    @Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

    @Override
	public void onPageScrollStateChanged(int state) {
	}
}
