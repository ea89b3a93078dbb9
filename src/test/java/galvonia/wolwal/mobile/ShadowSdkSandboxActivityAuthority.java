/*
 * Robolectric shadow that answers the sandbox-activity check with a constant, so every activity
 * start in these tests takes the ordinary launch path.
 */
package galvonia.wolwal.mobile;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part: Robolectric's package manager cannot answer the SDK sandbox question that
 * ActivityThread asks when LocalActivityManager (MainPageActivity's tabs) launches an activity.
 * No activity of this app is a sandbox activity. Registered in robolectric.properties.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// The context and intent are ignored, so the answer is false for any arguments, null ones
		// included.
		return false;
	}
}
