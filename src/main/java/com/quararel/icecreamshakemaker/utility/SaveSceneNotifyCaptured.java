/*
 * Runnable that, on the UI thread, passes the saved file path to the forwarded capture callback; a
 * null callback makes it a no-op, so saving without a listener is allowed.
 */
package com.quararel.icecreamshakemaker.utility;

import org.andengine.entity.util.ScreenCapture;

class SaveSceneNotifyCaptured implements Runnable {
	private final ScreenCapture.IScreenCaptureCallback listener;
	private final String filePath;

	SaveSceneNotifyCaptured(final ScreenCapture.IScreenCaptureCallback pListener, final String pFilePath) {
		listener = pListener;
		filePath = pFilePath;
	}

	public void run() {
		if (listener != null) {
			listener.onScreenCaptured(filePath);
		}
	}


}
