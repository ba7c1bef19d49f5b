// Stand-in for Google Analytics v3's logger (not served by any registry reachable here): holds
// the level set on it.
package com.google.analytics.tracking.android;

public final class Logger {
	private volatile LogLevel level = LogLevel.WARNING;

	Logger() {
	}

	public enum LogLevel { VERBOSE, INFO, WARNING, ERROR }

	public void setLogLevel(LogLevel pLevel) {
		level = pLevel;
	}
}
