// Stand-in for AndEngine (not served by any registry): maps elapsed time to the fraction of a modifier's change.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** @return the fraction (about 0 to 1) of the change done after pSecondsElapsed of pDuration. */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
