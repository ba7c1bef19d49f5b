// Stand-in for AndEngine (not served by any registry): turns an entity by an angle (degrees) from wherever it is when the modifier starts.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationByModifier extends SingleValueSpanEntityModifier {
	private final float mRotation;

	public RotationByModifier(float pDuration, float pRotation) {
		super(pDuration, 0, pRotation, null, null);
		mRotation = pRotation;
	}

	@Override
	protected void onModifierStarted(IEntity pEntity) {
		mFromValue = pEntity.getRotation();
		mToValue = mFromValue + mRotation;
		super.onModifierStarted(pEntity);
	}

	@Override
	protected void onSetValue(IEntity pEntity, float pValue) {
		pEntity.setRotation(pValue);
	}
}
