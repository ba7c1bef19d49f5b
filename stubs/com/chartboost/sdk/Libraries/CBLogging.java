// Stand-in for the Chartboost SDK's logging settings (not served by any registry; ad networks
// can't be reached here): only the level the game sets.
package com.chartboost.sdk.Libraries;

public final class CBLogging {
	private CBLogging() {
	}

	public enum Level { ALL }
}
