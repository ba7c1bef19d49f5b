/*
 * Runnable posted to the update thread after a failed capture; it detaches the ScreenCapture just
 * as CaptureScreenDetach does on success, so a failure leaves no entity behind.
 */
package com.quararel.icecreamshakemaker.utility;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;

class CaptureScreenDetachFailed implements Runnable {
	private final Scene scene;
	private final ScreenCapture screenCapture;

	CaptureScreenDetachFailed(final Scene pScene,
							  final ScreenCapture pScreenCapture) {
		scene = pScene;
		screenCapture = pScreenCapture;
	}

	public void run() {
		scene.detachChild(screenCapture);
	}
}
