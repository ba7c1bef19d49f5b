/*
 * Runnable posted to the UI thread that tells the listener a capture succeeded; the listener must
 * be non-null.
 */
package com.quararel.icecreamshakemaker.utility;

class CaptureScreenShowCaptured implements Runnable {
	private final Utility.CustomOnScreenCapturedListener listener;

	CaptureScreenShowCaptured(final Utility.CustomOnScreenCapturedListener pListener) {
		listener = pListener;
	}

	public void run() {
		listener.onScreenCaptured();
	}
}
