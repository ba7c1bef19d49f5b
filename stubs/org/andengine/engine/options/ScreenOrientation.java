// Stand-in for AndEngine (not served by any registry): the screen orientation an EngineOptions asks for.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
