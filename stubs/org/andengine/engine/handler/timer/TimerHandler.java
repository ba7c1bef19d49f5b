// Stand-in for AndEngine (not served by any registry): an update handler that calls back after a time, once or repeatedly.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mTimerCallback;
	private float mTimerSecondsElapsed;
	private boolean mTimerCallbackTriggered;

	public TimerHandler(float pTimerSeconds, ITimerCallback pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if(mAutoReset) {
			mTimerSecondsElapsed += pSecondsElapsed;
			while(mTimerSecondsElapsed >= mTimerSeconds) {
				mTimerSecondsElapsed -= Math.max(mTimerSeconds, Float.MIN_NORMAL);
				mTimerCallback.onTimePassed(this);
			}
		} else if(!mTimerCallbackTriggered) {
			mTimerSecondsElapsed += pSecondsElapsed;
			if(mTimerSecondsElapsed >= mTimerSeconds) {
				mTimerCallbackTriggered = true;
				mTimerCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		mTimerCallbackTriggered = false;
		mTimerSecondsElapsed = 0;
	}
}
