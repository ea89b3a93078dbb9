/*
 * Robolectric shadow for Activity that reads the parent straight from the framework's own field;
 * it takes effect only in tests whose configuration lists it as a shadow.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's ShadowActivity answers getParent() from a field of its own that only tests set;
 * Android answers with the parent that LocalActivityManager attached. This gives back Android's
 * answer, so the tabs started by the main page find their ActivityGroup.
 */
@Implements(Activity.class)
public class ShadowHostedActivity extends ShadowActivity {

	/**
	 * Robolectric injects the real activity this shadow is attached to.
	 */
	@RealObject
	private Activity realActivity;

	@Implementation
	@Override
	protected Activity getParent() {
		// mParent is the framework's private field, read by reflection; it stays null unless a
		// parent was attached.
		return ReflectionHelpers.getField(realActivity, "mParent");
	}
}
