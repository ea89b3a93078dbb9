package galvonia.wolwal.mobile.chapters.trip;

import android.support.v4.view.aj;
import android.widget.RadioButton;

/**
 * Mirrors the page position onto the tab radio buttons.
 */
class ContentPageChangeListener implements aj {
    final ContentActivity activity;

    ContentPageChangeListener(ContentActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicking the button runs the tab's checked-change handling. The position must index the tab
     * button list.
     */
    @Override
	public void a(int position) {
		((RadioButton) activity.contentState.getTabButtons().get(position)).performClick();
	}

    @Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
	}

    @Override
	public void b(int state) {
	}
}
