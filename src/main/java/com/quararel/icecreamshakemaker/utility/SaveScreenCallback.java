/*
 * Receives the outcome of Utility.save for a plain Scene. On success it posts to the UI thread a
 * Toast with the saved path, followed by the listener's success call. On failure it posts a
 * failure Toast and the listener's failure call instead. In both cases the temporary ScreenCapture
 * is detached on the update thread, and the exception is not passed on.
 */
package com.quararel.icecreamshakemaker.utility;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.ui.activity.fragments.compatibility.LayoutGameFragment;

class SaveScreenCallback implements ScreenCapture.IScreenCaptureCallback {
	private final LayoutGameFragment context;
	private final Utility.CustomOnScreenCapturedListener listener;
	private final Scene scene;
	private final ScreenCapture screenCapture;

	SaveScreenCallback(final LayoutGameFragment pContext,
					   final Utility.CustomOnScreenCapturedListener pListener, final Scene pScene,
					   final ScreenCapture pScreenCapture) {
		context = pContext;
		listener = pListener;
		scene = pScene;
		screenCapture = pScreenCapture;
	}

	public void onScreenCaptured(final String pFilePath) {
		context.runOnUiThread(new SaveScreenShowSaved(context, pFilePath, listener));
		context.runOnUpdateThread(new SaveScreenDetach(scene, screenCapture));

	}

	public void onScreenCaptureFailed(final String pFilePath, Exception pException) {
		context.runOnUiThread(new SaveScreenShowFailed(context, pFilePath, listener));
		context.runOnUpdateThread(new SaveScreenDetachFailed(scene, screenCapture));

	}

}
