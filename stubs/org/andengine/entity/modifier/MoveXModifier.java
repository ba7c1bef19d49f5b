// Stand-in for AndEngine (not served by any registry): moves an entity's x over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends SingleValueSpanEntityModifier {
	public MoveXModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, null, null);
	}

	public MoveXModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFrom, pTo, pEntityModifierListener, null);
	}

	@Override
	protected void onSetValue(IEntity pEntity, float pValue) {
		pEntity.setX(pValue);
	}
}
