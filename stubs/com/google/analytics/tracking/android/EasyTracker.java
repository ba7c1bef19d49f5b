// Stand-in for Google Analytics v3 (not served by any registry reachable here; nothing can be
// sent out): one tracker per process whose hits, merged with the values set on it, are written
// to the log under the tag "GAv3" instead of being sent.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EasyTracker {
	private static EasyTracker instance;
	private final Map<String, String> values = new LinkedHashMap<String, String>();
	private int startedActivities;

	private EasyTracker() {
	}

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	/** Later hits carry this value. */
	public synchronized void set(String key, String value) {
		values.put(key, value);
	}

	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new LinkedHashMap<String, String>(values);
		hit.putAll(params);
		Log.i("GAv3", (GoogleAnalytics.isDryRun() ? "dry run hit " : "hit ") + hit);
	}

	public synchronized void activityStart(Activity activity) {
		startedActivities++;
	}

	public synchronized void activityStop(Activity activity) {
		startedActivities--;
	}
}
