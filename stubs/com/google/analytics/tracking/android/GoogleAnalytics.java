// Stand-in for Google Analytics v3 (not served by any registry reachable here): holds the dry-run
// flag and the logger. Nothing is ever sent, dry run or not.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class GoogleAnalytics {
	private static GoogleAnalytics instance;
	private final Logger logger = new Logger();
	private volatile boolean dryRun;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	static synchronized boolean isDryRun() {
		return instance != null && instance.dryRun;
	}

	public void setDryRun(boolean pDryRun) {
		dryRun = pDryRun;
	}

	public Logger getLogger() {
		return logger;
	}
}
