// Stand-in for AndEngine (not served by any registry): scales an entity (about its scale centre) over a duration, with an ease.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends SingleValueSpanEntityModifier {
	public ScaleModifier(float pDuration, float pFromScale, float pToScale, IEaseFunction pEaseFunction) {
		super(pDuration, pFromScale, pToScale, null, pEaseFunction);
	}

	@Override
	protected void onSetValue(IEntity pEntity, float pValue) {
		pEntity.setScale(pValue);
	}
}
