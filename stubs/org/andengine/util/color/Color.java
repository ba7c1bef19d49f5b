// Stand-in for AndEngine (not served by any registry): packed colour constants.
package org.andengine.util.color;

public final class Color {
	public static final int BLACK_ABGR_PACKED_INT = 0xFF000000;
	public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;

	private Color() {
	}
}
