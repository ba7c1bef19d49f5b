/*
 * Receives the outcome of a capture started by Utility.captureScreen and splits the follow-up
 * across two threads. The listener call, with a failure Toast when the capture fails, is posted to
 * the UI thread. Removal of the temporary ScreenCapture entity is posted to the update thread,
 * where AndEngine expects scene graph changes. The two posts are independent, so neither waits for
 * the other.
 */
package com.quararel.icecreamshakemaker.utility;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.ui.activity.fragments.compatibility.LayoutGameFragment;

class CaptureScreenCallback implements ScreenCapture.IScreenCaptureCallback {
	private final LayoutGameFragment context;
	private final Utility.CustomOnScreenCapturedListener listener;
	private final Scene scene;
	private final ScreenCapture screenCapture;

	CaptureScreenCallback(final LayoutGameFragment pContext,
						  final Utility.CustomOnScreenCapturedListener pListener, final Scene pScene,
						  final ScreenCapture pScreenCapture) {
		context = pContext;
		listener = pListener;
		scene = pScene;
		screenCapture = pScreenCapture;
	}

	public void onScreenCaptured(final String pFilePath) {
		context.runOnUiThread(new CaptureScreenShowCaptured(listener));
		context.runOnUpdateThread(new CaptureScreenDetach(scene, screenCapture));
	}

	public void onScreenCaptureFailed(final String pFilePath, Exception pException) {
		context.runOnUiThread(new CaptureScreenShowFailed(context, pFilePath, listener));
		context.runOnUpdateThread(new CaptureScreenDetachFailed(scene, screenCapture));
	}
}
