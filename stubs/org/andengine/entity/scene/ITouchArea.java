// Stand-in for AndEngine (not served by any registry): something a Scene offers touches to.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	boolean contains(float pSceneX, float pSceneY);

	float[] convertSceneCoordinatesToLocalCoordinates(float pSceneX, float pSceneY);

	/** @return true when the touch was handled, so no later area gets it. */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
