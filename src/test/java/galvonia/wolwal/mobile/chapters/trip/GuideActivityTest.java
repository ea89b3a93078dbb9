package galvonia.wolwal.mobile.chapters.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Guide and help: image pages with one dot each; the last image closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
	/**
	 * Only the pages the pager has attached are its children, so this taps the images near the
	 * current page, not every page.
	 */
	private static void tapShownImages(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++)
			pager.getChildAt(i).findViewById(R.id.imageView1).performClick();
	}

	/**
	 * Checks that the dots and the adapter both have one entry per page, that tapping the images
	 * near the first page leaves the screen open, and that after moving to the last page its dot
	 * is focused and a tap closes the screen.
	 */
	private static void pagesCloseOnTheLastImage(Class<? extends Activity> screen, int pages) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		ViewGroup dots = (ViewGroup) activity.findViewById(R.id.viewGroup);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);
		assertEquals(pages, dots.getChildCount());
		assertEquals(pages, pager.getAdapter().getCount());
		tapShownImages(pager);
		// With the default offscreen limit of one, only pages 0 and 1 are attached at the start,
		// so the last image of four or five pages has not been tapped yet.
		assertFalse(activity.isFinishing());
		pager.setCurrentItem(pages - 1);
		assertEquals(R.drawable.page_indicator_focused,
				shadowOf(dots.getChildAt(pages - 1).getBackground()).getCreatedFromResId());
		tapShownImages(pager);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void guideAndHelpPagesCloseOnTheLastImage() {
		pagesCloseOnTheLastImage(GuideActivity.class, 4);
		pagesCloseOnTheLastImage(HelpActivity.class, 5);
	}
}
