package galvonia.wolwal.mobile.chapters.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

	@Test
	public void probe() throws Exception {
		com.android.sdksandbox.flags.FakeFeatureFlagsImpl flags = new com.android.sdksandbox.flags.FakeFeatureFlagsImpl(
				(com.android.sdksandbox.flags.FeatureFlags) org.robolectric.util.ReflectionHelpers.getStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS"));
		flags.setFlag(com.android.sdksandbox.flags.Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		org.robolectric.util.ReflectionHelpers.setStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS", flags);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wolwal-chapter-trip://main/?packname=trip"));
		ActivityController<MainPageActivity> c = Robolectric.buildActivity(MainPageActivity.class, intent).setup();
		MainPageActivity page = c.get();
		shadowOf(Looper.getMainLooper()).idle();
		SceneActivity scenes = (SceneActivity) page.getLocalActivityManager().getCurrentActivity();
		ExpandableListView list = (ExpandableListView) scenes.findViewById(R.id.scene_listview);
		list.expandGroup(0);
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		shadowOf(Looper.getMainLooper()).idle();
		ContentActivity content = (ContentActivity) page.getLocalActivityManager().getCurrentActivity();
		RadioGroup tabs = (RadioGroup) content.findViewById(R.id.radioGroup);
		System.out.println("tabs " + tabs.getChildCount());
		ListView rows = (ListView) content.findViewById(R.id.statements_listView);
		System.out.println("rows " + rows + " " + (rows == null ? -1 : rows.getChildCount()));
	}
}
