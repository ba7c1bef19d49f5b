// Stand-in for Google Analytics v3 (not served by any registry reachable here): builds a hit's
// measurement-protocol parameters; null values are left out.
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilder {
	private final Map<String, String> map = new LinkedHashMap<String, String>();

	private MapBuilder(String hitType) {
		map.put("&t", hitType);
	}

	private MapBuilder put(String key, String value) {
		if (value != null) {
			map.put(key, value);
		}
		return this;
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder("event").put("&ec", category).put("&ea", action).put("&el", label)
				.put("&ev", value == null ? null : value.toString());
	}

	public static MapBuilder createAppView() {
		return new MapBuilder("appview");
	}

	public Map<String, String> build() {
		return new LinkedHashMap<String, String>(map);
	}
}
