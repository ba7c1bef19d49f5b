/*
 * Runnable posted to the UI thread when a screen save fails. It shows a short Toast with the path
 * that could not be written, then calls the listener's failure method. The listener must be
 * non-null.
 */
package com.quararel.icecreamshakemaker.utility;

import android.widget.Toast;

import org.andengine.ui.activity.fragments.compatibility.LayoutGameFragment;

class SaveScreenShowFailed implements Runnable {
	private final LayoutGameFragment context;
	private final String filePath;
	private final Utility.CustomOnScreenCapturedListener listener;

	SaveScreenShowFailed(final LayoutGameFragment pContext, final String pFilePath,
						 final Utility.CustomOnScreenCapturedListener pListener) {
		context = pContext;
		filePath = pFilePath;
		listener = pListener;
	}

	public void run() {
		Toast.makeText(context, "FAILED saving to file: " + filePath + " !",
					   Toast.LENGTH_SHORT).show();
		listener.onScreenCaptureFailed();
	}
}
