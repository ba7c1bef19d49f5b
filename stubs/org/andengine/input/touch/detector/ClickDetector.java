// Stand-in for AndEngine (not served by any registry): reports a click when a pointer goes down and up without moving past a small distance.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ClickDetector {
	private static final float TRIGGER_CLICK_MAXIMUM_DISTANCE = 10;
	private static final int POINTER_NONE = -1;

	private final IClickDetectorListener mClickDetectorListener;
	private int mPointerID = POINTER_NONE;
	private float mDownX;
	private float mDownY;

	public ClickDetector(IClickDetectorListener pClickDetectorListener) {
		mClickDetectorListener = pClickDetectorListener;
	}

	public boolean onTouchEvent(TouchEvent pTouchEvent) {
		final float x = pTouchEvent.getX();
		final float y = pTouchEvent.getY();
		final int pointerID = pTouchEvent.getPointerID();
		if(pTouchEvent.isActionDown()) {
			mPointerID = pointerID;
			mDownX = x;
			mDownY = y;
		} else if(pointerID == mPointerID) {
			// Here a click depends only on staying within 10 units, and a cancel never clicks;
			// AndEngine's detector instead checks the time since the down.
			if(Math.abs(x - mDownX) > TRIGGER_CLICK_MAXIMUM_DISTANCE || Math.abs(y - mDownY) > TRIGGER_CLICK_MAXIMUM_DISTANCE || pTouchEvent.isActionCancel()) {
				mPointerID = POINTER_NONE;
			} else if(pTouchEvent.isActionUp()) {
				mPointerID = POINTER_NONE;
				mClickDetectorListener.onClick(this, pointerID, x, y);
				return true;
			}
		}
		return false;
	}

	public interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY);
	}
}
