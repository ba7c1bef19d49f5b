/*
 * Receives the outcome of Utility.save for a ManagedScene and forwards it, with the path and the
 * exception, to another IScreenCaptureCallback on the UI thread. The temporary ScreenCapture is
 * detached from the scene on the update thread. Unlike the other callbacks it shows no Toast, and
 * the forwarded listener may be null.
 */
package com.quararel.icecreamshakemaker.utility;

import com.quararel.icecreamshakemaker.GameActivity;
import com.quararel.icecreamshakemaker.arch.ManagedScene;

import org.andengine.entity.util.ScreenCapture;

class SaveSceneCallback implements ScreenCapture.IScreenCaptureCallback {
	private final GameActivity context;
	private final ScreenCapture.IScreenCaptureCallback listener;
	private final ManagedScene scene;
	private final ScreenCapture screenCapture;

	SaveSceneCallback(final GameActivity pContext,
					  final ScreenCapture.IScreenCaptureCallback pListener, final ManagedScene pScene,
					  final ScreenCapture pScreenCapture) {
		context = pContext;
		listener = pListener;
		scene = pScene;
		screenCapture = pScreenCapture;
	}

	public void onScreenCaptured(final String pFilePath) {
		context.runOnUiThread(new SaveSceneNotifyCaptured(listener, pFilePath));
		context.runOnUpdateThread(new SaveSceneDetach(scene, screenCapture));
	}

	public void onScreenCaptureFailed(final String pFilePath, Exception pException) {
		context.runOnUiThread(new SaveSceneNotifyFailed(listener, pFilePath, pException));
		context.runOnUpdateThread(new SaveSceneDetachFailed(scene, screenCapture));
	}
}
