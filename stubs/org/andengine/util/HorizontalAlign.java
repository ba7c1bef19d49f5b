// Stand-in for AndEngine (not served by any registry): text alignment, held by TextOptions.
package org.andengine.util;

public enum HorizontalAlign {
	CENTER
}
