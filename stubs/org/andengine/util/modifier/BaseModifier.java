// Stand-in for AndEngine (not served by any registry): start/finish bookkeeping and listener calls shared by all modifiers.
package org.andengine.util.modifier;

public abstract class BaseModifier<T> implements IModifier<T> {
	private final IModifierListener<T> mModifierListener;
	private boolean mStarted;
	protected boolean mFinished;

	public BaseModifier(IModifierListener<T> pModifierListener) {
		mModifierListener = pModifierListener;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	@Override
	public final float onUpdate(float pSecondsElapsed, T pItem) {
		if(mFinished) {
			return 0;
		}
		if(!mStarted) {
			mStarted = true;
			onModifierStarted(pItem);
			if(mModifierListener != null) {
				mModifierListener.onModifierStarted(this, pItem);
			}
		}
		final float secondsUsed = onManagedUpdate(pSecondsElapsed, pItem);
		if(mFinished && mModifierListener != null) {
			mModifierListener.onModifierFinished(this, pItem);
		}
		return secondsUsed;
	}

	/** Called once, on the first update, before the listener hears of the start. */
	protected void onModifierStarted(T pItem) {
	}

	/** Advances by up to pSecondsElapsed, sets mFinished when done. @return the seconds used. */
	protected abstract float onManagedUpdate(float pSecondsElapsed, T pItem);
}
