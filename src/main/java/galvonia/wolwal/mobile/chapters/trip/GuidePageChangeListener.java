package galvonia.wolwal.mobile.chapters.trip;

import android.support.v4.view.aj;

/**
 * Keeps the page indicators in step with the position.
 */
class GuidePageChangeListener implements aj {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
	public void a(int position) {
		// Only the indicator at the position is left focused; every other one is reset.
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
	public void a(int position, float positionOffset, int positionOffsetPixels) {
	}

    @Override
	public void b(int state) {
	}
}
