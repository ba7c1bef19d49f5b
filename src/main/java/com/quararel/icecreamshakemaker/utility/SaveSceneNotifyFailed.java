/*
 * Runnable that, on the UI thread, passes the failed path and the exception to the forwarded
 * capture callback when one is present. It then prints the stack trace whether or not a callback
 * exists, so the exception must be non-null.
 */
package com.quararel.icecreamshakemaker.utility;

import org.andengine.entity.util.ScreenCapture;

class SaveSceneNotifyFailed implements Runnable {
	private final ScreenCapture.IScreenCaptureCallback listener;
	private final String filePath;
	private final Exception exception;

	SaveSceneNotifyFailed(final ScreenCapture.IScreenCaptureCallback pListener, final String pFilePath,
						  final Exception pException) {
		listener = pListener;
		filePath = pFilePath;
		exception = pException;

	}

	public void run() {
		if (listener != null) {
			listener.onScreenCaptureFailed(filePath, exception);
		}

		exception.printStackTrace();
	}
}
