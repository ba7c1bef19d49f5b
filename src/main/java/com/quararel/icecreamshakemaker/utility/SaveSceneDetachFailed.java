/*
 * Runnable posted to the update thread when a scene save fails; it removes the temporary
 * ScreenCapture from the ManagedScene in the same way as the success path.
 */
package com.quararel.icecreamshakemaker.utility;

import com.quararel.icecreamshakemaker.arch.ManagedScene;

import org.andengine.entity.util.ScreenCapture;

class SaveSceneDetachFailed implements Runnable {
	private final ManagedScene scene;
	private final ScreenCapture screenCapture;

	SaveSceneDetachFailed(final ManagedScene pScene,
						  final ScreenCapture pScreenCapture) {
		scene = pScene;
		screenCapture = pScreenCapture;
	}

	public void run() {
		scene.detachChild(screenCapture);
	}
}
