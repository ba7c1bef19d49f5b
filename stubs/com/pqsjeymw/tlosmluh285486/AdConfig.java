// Stand-in for the Airpush SDK's settings (not served by any registry; ad networks can't be
// reached here): keeps the listener that Main answers through; the rest is only logged.
package com.pqsjeymw.tlosmluh285486;

import android.util.Log;

public final class AdConfig {
	static AdListener listener;

	private AdConfig() {
	}

	public enum AdType { smartwall }

	public static void setAppId(int appId) { Log.i(Main.TAG, "setAppId " + appId); }
	public static void setApiKey(String apiKey) { Log.i(Main.TAG, "setApiKey " + apiKey); }
	public static void setAdListener(AdListener pListener) { listener = pListener; }
	public static void setCachingEnabled(boolean enabled) { Log.i(Main.TAG, "setCachingEnabled " + enabled); }
	public static void setPlacementId(int placementId) { Log.i(Main.TAG, "setPlacementId " + placementId); }
}
