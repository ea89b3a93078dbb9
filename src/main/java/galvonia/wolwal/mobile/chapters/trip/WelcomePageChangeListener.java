/*
 * Updates the welcome screen when a page is selected. Every page dot is reset to the plain image,
 * and the selected dot gets the image the activity picks for its page number. The background is
 * then loaded from the asset named for that page.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;

import galvonia.wolwal.mobile.util.ResourceHelper;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    final WelcomeNewActivity activity;

    WelcomePageChangeListener(WelcomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onPageSelected(int position) {
		for (int i = 0; i < activity.pageDots.length; i++) {
			activity.pageDots[i].setBackgroundResource(R.drawable.main_page);
		}
		// mainPageResId is given a number counted from 1, so selecting page 0 asks for image 1.
		activity.pageDots[position].setBackgroundResource(activity.mainPageResId(position + 1));
		
		// If finding or opening the asset throws, the stack trace is printed and the old
		// background is left in place.
		try {
			String imgName = ResourceHelper.getChapterImageName(position);
			activity.backgroundImage.setImageBitmap(BitmapFactory
					.decodeStream(ResourceHelper.openAsset(imgName)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

    @Override
	public void onPageScrollStateChanged(int state) {
	}

}
