// Stand-in for AndEngine (not served by any registry): moves one value of an entity from a start to an end over a duration, with an optional ease.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	protected float mFromValue;
	protected float mToValue;
	private float mSecondsElapsed;

	public SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue, IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
		super(pEntityModifierListener);
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}

	@Override
	protected void onModifierStarted(IEntity pEntity) {
		onSetValue(pEntity, mFromValue);
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pEntity) {
		final float secondsUsed = Math.max(0, Math.min(pSecondsElapsed, mDuration - mSecondsElapsed));
		mSecondsElapsed += secondsUsed;
		if(mSecondsElapsed >= mDuration) {
			mFinished = true;
			onSetValue(pEntity, mToValue);
		} else {
			// A null ease counts as linear in this stub; AndEngine calls its held ease each
			// update, supplying EaseLinear only from constructors that take none.
			final float percentage = (mEaseFunction == null) ? mSecondsElapsed / mDuration : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
			onSetValue(pEntity, mFromValue + (mToValue - mFromValue) * percentage);
		}
		return secondsUsed;
	}

	protected abstract void onSetValue(IEntity pEntity, float pValue);
}
