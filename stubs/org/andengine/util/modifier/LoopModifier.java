// Stand-in for AndEngine (not served by any registry): runs a modifier over and over, a number of times or endlessly.
package org.andengine.util.modifier;

public class LoopModifier<T> extends BaseModifier<T> {
	public static final int LOOP_CONTINUOUS = -1;

	private final IModifier<T> mModifier;
	private final int mLoopCount;
	private final ILoopModifierListener<T> mLoopModifierListener;
	private int mLoop;
	private boolean mLoopStarted;

	public LoopModifier(IModifier<T> pModifier, int pLoopCount, ILoopModifierListener<T> pLoopModifierListener, IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		mModifier = pModifier;
		mLoopCount = pLoopCount;
		mLoopModifierListener = pLoopModifierListener;
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mLoopStarted = false;
		mModifier.reset();
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, T pItem) {
		float secondsLeft = pSecondsElapsed;
		while(!checkFinished()) {
			if(!mLoopStarted) {
				mLoopStarted = true;
				if(mLoopModifierListener != null) {
					mLoopModifierListener.onLoopStarted(this, mLoop, mLoopCount);
				}
			}
			final float secondsUsed = mModifier.onUpdate(secondsLeft, pItem);
			secondsLeft -= secondsUsed;
			if(!mModifier.isFinished()) {
				break;
			}
			if(mLoopModifierListener != null) {
				mLoopModifierListener.onLoopFinished(this, mLoop, mLoopCount);
			}
			mLoop++;
			mLoopStarted = false;
			mModifier.reset();
			// Leftover seconds carry on into the next loop within the same update here, whereas
			// AndEngine's LoopModifier ends the update as soon as a loop finishes.
			if(secondsUsed <= 0 || secondsLeft <= 0) {
				checkFinished();
				break;
			}
		}
		return pSecondsElapsed - secondsLeft;
	}

	private boolean checkFinished() {
		if(mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
			mFinished = true;
		}
		return mFinished;
	}

	public interface ILoopModifierListener<T> {
		void onLoopStarted(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);
	}
}
