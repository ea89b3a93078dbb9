/*
 * Checks the scenes tab that the main page opens on. It expects two scene groups with names and
 * icons, and a tap on a topic that opens its content with the topic and scene titles. The back key
 * first returns to the scene list and then leaves for the chapter menu by its deep link.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static galvonia.wolwal.mobile.chapters.trip.PhraseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SceneActivityTest {

	@Test
	public void scenesWithIconsOpenTheirTopicsAndBackGoesToTheMenu() throws Exception {
		MainPageActivity page = openMain().get();
		SceneActivity scenes = (SceneActivity) current(page);
		ExpandableListView list = (ExpandableListView) scenes.findViewById(R.id.scene_listview);
		// Group 1 is the second scene; group 0 is the hotel scene, whose topic 1 is opened below.
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		View group = list.getExpandableListAdapter().getGroupView(1, false, null, list);
		assertEquals("Restaurant", ((TextView) group.findViewById(R.id.scene_text)).getText().toString());
		assertNotNull(((BitmapDrawable) ((ImageView) group.findViewById(R.id.scene_ico)).getDrawable()).getBitmap());

		ContentActivity content = openTopic(page, 0, 1);
		assertEquals("Room service", ((TextView) content.findViewById(R.id.content_title)).getText().toString());
		assertEquals("Hotel", ((TextView) content.findViewById(R.id.scene_title)).getText().toString());

		page.onBackPressed();
		idle(page);
		assertEquals(SceneActivity.class, current(page).getClass());
		// On the scene list, back has no topic to return from, so the page starts the chapter menu
		// instead.
		page.onBackPressed();
		assertEquals("wolwal-chapter-trip://menu/?packname=trip",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}
}
