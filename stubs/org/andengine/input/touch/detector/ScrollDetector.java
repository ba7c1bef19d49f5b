// Stand-in for AndEngine (not served by any registry): turns a pointer's moves into scroll start, scroll steps and scroll end.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public abstract class ScrollDetector {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;
	private static final int POINTER_NONE = -1;

	private final IScrollDetectorListener mScrollDetectorListener;
	private int mPointerID = POINTER_NONE;
	private boolean mTriggering;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(IScrollDetectorListener pScrollDetectorListener) {
		mScrollDetectorListener = pScrollDetectorListener;
	}

	protected abstract float getX(TouchEvent pTouchEvent);

	protected abstract float getY(TouchEvent pTouchEvent);

	/**
	 * A down starts tracking its pointer. A scroll starts once a move goes more than the trigger distance from the down
	 * (reporting the distance since the down); each later move is a scroll step (distance since the last event); the up ends it.
	 */
	public boolean onTouchEvent(TouchEvent pTouchEvent) {
		final float x = getX(pTouchEvent);
		final float y = getY(pTouchEvent);
		final int pointerID = pTouchEvent.getPointerID();
		if(pTouchEvent.isActionDown()) {
			mPointerID = pointerID;
			mTriggering = false;
			mDownX = mLastX = x;
			mDownY = mLastY = y;
			return true;
		}
		if(pointerID != mPointerID) {
			return false;
		}
		final float distanceX = x - mLastX;
		final float distanceY = y - mLastY;
		if(pTouchEvent.isActionMove()) {
			if(mTriggering) {
				mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
			} else if(Math.abs(x - mDownX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(y - mDownY) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
				mTriggering = true;
				mScrollDetectorListener.onScrollStarted(this, pointerID, distanceX, distanceY);
			}
			if(mTriggering) {
				mLastX = x;
				mLastY = y;
			}
		} else {
			if(mTriggering) {
				mScrollDetectorListener.onScrollFinished(this, pointerID, distanceX, distanceY);
			}
			mTriggering = false;
			mPointerID = POINTER_NONE;
		}
		return true;
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
