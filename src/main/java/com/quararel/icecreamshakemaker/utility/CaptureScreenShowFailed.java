/*
 * Runnable posted to the UI thread after a failed capture. It shows a short Toast naming the
 * target file, then calls the listener's failure method, so the message appears before the
 * listener reacts. The listener must be non-null.
 */
package com.quararel.icecreamshakemaker.utility;

import android.widget.Toast;

import org.andengine.ui.activity.fragments.compatibility.LayoutGameFragment;

class CaptureScreenShowFailed implements Runnable {
	private final LayoutGameFragment context;
	private final String filePath;
	private final Utility.CustomOnScreenCapturedListener listener;

	CaptureScreenShowFailed(final LayoutGameFragment pContext, final String pFilePath,
							final Utility.CustomOnScreenCapturedListener pListener) {
		context = pContext;
		filePath = pFilePath;
		listener = pListener;
	}

	public void run() {
		Toast.makeText(context, "FAILED saving Screenshot: " + filePath + " !",
					   Toast.LENGTH_SHORT).show();
		listener.onScreenCaptureFailed();
	}
}
