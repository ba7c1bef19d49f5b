// Stand-in for the Chartboost SDK's errors (not served by any registry; ad networks can't be
// reached here): NO_AD_FOUND is what a network with no ad answers. No click ever happens, so
// CBClickError has no value.
package com.chartboost.sdk.Model;

public final class CBError {
	private CBError() {
	}

	public enum CBImpressionError { NO_AD_FOUND }

	public enum CBClickError {}
}
