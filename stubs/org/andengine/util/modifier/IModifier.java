// Stand-in for AndEngine (not served by any registry): a timed change applied to an item on each update.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Runs up to pSecondsElapsed of this modifier on pItem. @return the seconds it used (less once it finishes). */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	/** Makes it start over, from its first update. */
	void reset();

	public interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
