// Stand-in for AndEngine (not served by any registry): something run on each engine or entity update.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
