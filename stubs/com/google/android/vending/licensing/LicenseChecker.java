/*
 * Stand-in for the client of Google's licensing library (LVL) and the licence server behind it,
 * which no package registry serves. Every check is refused: the answer arrives later on the main
 * thread, as a server's reply would, and no key or setting changes it.
 */
package com.google.android.vending.licensing;

import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {

	private static final int NOT_LICENSED = 0x0231;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public void checkAccess(final LicenseCheckerCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.dontAllow(NOT_LICENSED);
			}
		});
	}

	/** Drops any answer still on its way. */
	public void onDestroy() {
		// Only clears pending posts, whereas the library's onDestroy also unbinds from the
		// licensing service.
		handler.removeCallbacksAndMessages(null);
	}
}
