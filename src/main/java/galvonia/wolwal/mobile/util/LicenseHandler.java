/*
 * Runs a licence check through its own LicenseChecker and answers on the main page: a denial shows
 * the activity's dialog, from which the retry listener calls initLicenseChecker again.
 * destroyChecker passes onDestroy on to the checker for when the activity is done with it.
 */
package galvonia.wolwal.mobile.util;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

import galvonia.wolwal.mobile.chapters.trip.MainPageActivity;

/**
 * 检查授权，未授权时显示主页面的未授权对话框
 */
public class LicenseHandler implements LicenseCheckerCallback {

	private final MainPageActivity activity;

	private final LicenseChecker checker = new LicenseChecker();

	public LicenseHandler(MainPageActivity activity) {
		this.activity = activity;
	}

	/**
	 * Starts a check; the retry button calls it again.
	 */
	public void initLicenseChecker() {
		checker.checkAccess(this);
	}

	/**
	 * Only a denial is handled here, and the reason code does not change what is shown.
	 */
	@Override
	public void dontAllow(int reason) {
		// The main page has only one dialog.
		activity.showDialog(0);
	}

	public void destroyChecker() {
		checker.onDestroy();
	}
}
