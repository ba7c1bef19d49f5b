// Stand-in for AndEngine (not served by any registry): cubic ease, slow at both ends.
package org.andengine.util.modifier.ease;

public class EaseCubicInOut implements IEaseFunction {
	private static EaseCubicInOut INSTANCE;

	private EaseCubicInOut() {
	}

	public static EaseCubicInOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseCubicInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if(t < 0.5f) {
			return 4 * t * t * t;
		}
		final float u = 2 - 2 * t;
		return 1 - u * u * u / 2;
	}
}
