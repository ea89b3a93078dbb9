/*
 * Stand-in for the callback of Google's licensing library (LVL), which no package registry serves.
 * The stand-in checker only ever refuses, so refusal is the one answer it has.
 */
package com.google.android.vending.licensing;

/**
 * The library's interface also declares allow and applicationError.
 */
public interface LicenseCheckerCallback {

	void dontAllow(int reason);
}
