// Stand-in for AndEngine (not served by any registry): runs entity modifiers one after the other.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	/**
	 * This stub accepts an empty list and finishes on the first update, unlike AndEngine's
	 * SequenceModifier, which throws IllegalArgumentException for it.
	 */
	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
		super(null);
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrentIndex = 0;
		for(IEntityModifier entityModifier : mEntityModifiers) {
			entityModifier.reset();
		}
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pEntity) {
		float secondsLeft = pSecondsElapsed;
		while(mCurrentIndex < mEntityModifiers.length) {
			final IEntityModifier current = mEntityModifiers[mCurrentIndex];
			secondsLeft -= current.onUpdate(secondsLeft, pEntity);
			if(!current.isFinished()) {
				break;
			}
			mCurrentIndex++;
		}
		mFinished = mCurrentIndex >= mEntityModifiers.length;
		return pSecondsElapsed - secondsLeft;
	}
}
