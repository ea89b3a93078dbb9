/*
 * Walks the app from its launcher entry to the main page, printing each screen. Each round
 * resolves the current intent through the package manager, builds that activity fully, drains the
 * main looper, prints its visible texts and any alert dialog, and takes the next intent the
 * activity started. The chapter menu starts nothing on its own, so a tap on the trip tile supplies
 * the next intent there. The walk ends when an activity starts nothing or no activity matches.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import galvonia.wolwal.mobile.model.ItemInfo;
import galvonia.wolwal.stub.StandIn;
import galvonia.wolwal.mobile.widget.ChapterItemButton;

/**
 * The start: Android's part as a host, under Robolectric, with the stand-in server running. Launches the app's launcher activity,
 * follows each intent a screen sends through the manifest's filters, taps the trip tile on the
 * chapter menu, and prints what each screen shows, up to the main page with its scenes tab.
 * Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		// Prints the directory StandIn.start() returns and the HTTPS proxy port system property,
		// to help read the run's output.
		System.out.println("stand-in server data: " + StandIn.start() + ", proxy port " + System.getProperty("https.proxyPort"));
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		while (intent != null) {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
			if (info == null) {
				System.out.println("No activity handles " + intent);
				return;
			}
			// The resolved name is loaded as a class so that Robolectric can build the real
			// activity; a class that is not an Activity fails here with ClassCastException.
			Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
			System.out.println("== " + screen.getSimpleName() + " ("
					+ (intent.getData() == null ? intent.getAction() : intent.getDataString()) + ")");
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			print(activity.getWindow().getDecorView(), "  ");
			// Only the newest dialog is checked, and only when it is an AlertDialog.
			if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
				AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
				System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
			}
			// An activity that starts nothing ends the loop, except the chapter menu, which waits
			// for a tap.
			intent = shadowOf(activity).getNextStartedActivity();
			if (intent == null && activity instanceof WelcomeNewActivity)
				intent = tapTrip(activity);
		}
	}

	/** The user's tap on the trip chapter's tile. */
	private static Intent tapTrip(Activity activity) {
		for (View view : activity.getWindow().getDecorView().getTouchables()) {
			if (view instanceof ChapterItemButton && view.getTag() instanceof ItemInfo
					&& "trip".equals(((ItemInfo) view.getTag()).getPath())) {
				System.out.println("  tap: trip");
				view.performClick();
				return shadowOf(activity).getNextStartedActivity();
			}
		}
		// Null when no trip tile is touchable, which ends the walk.
		return null;
	}

	private static void print(View view, String indent) {
		// A hidden view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Empty texts are not printed, and children print at the same indent, so the output is
		// flat.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(indent + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}
}
