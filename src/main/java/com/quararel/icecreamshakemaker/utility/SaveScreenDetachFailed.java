/*
 * Runnable posted to the update thread after a screen save fails; it detaches the ScreenCapture,
 * so a failed save also leaves no capture entity in the scene.
 */
package com.quararel.icecreamshakemaker.utility;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;

class SaveScreenDetachFailed implements Runnable {
	private final Scene scene;
	private final ScreenCapture screenCapture;

	SaveScreenDetachFailed(final Scene pScene, final ScreenCapture pScreenCapture) {
		scene = pScene;
		screenCapture = pScreenCapture;
	}

	public void run() {
		scene.detachChild(screenCapture);
	}
}
