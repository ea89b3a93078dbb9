/*
 * Checks that each of the four buttons of the languages tab starts the screen it belongs to.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.current;
import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.open;
import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LangActivityTest {

	@Test
	public void languagesTabOpensItsFourScreens() throws Exception {
		MainPageActivity page = open();
		tap(page, R.id.btn_collect);
		int[] buttons = { R.id.lang_packge, R.id.more_store_manage, R.id.lang_native_set, R.id.lang_obj_set };
		Class<?>[] screens = { DownloadManagerActivity.class, StorageManagerActivity.class,
				NativeLangActivity.class, ObjectLangActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			tap(current(page), buttons[i]);
			// Each tap records one start, and getNextStartedActivity takes it from the queue, so
			// every pass of the loop sees only its own button's intent.
			assertEquals(screens[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
