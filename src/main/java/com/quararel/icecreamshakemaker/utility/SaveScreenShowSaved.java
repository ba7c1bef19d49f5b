/*
 * Runnable posted to the UI thread when a screen save succeeds. It shows a short Toast with the
 * saved path, then calls the listener's success method. The listener must be non-null, because it
 * is called without a check.
 */
package com.quararel.icecreamshakemaker.utility;

import android.widget.Toast;

import org.andengine.ui.activity.fragments.compatibility.LayoutGameFragment;

class SaveScreenShowSaved implements Runnable {
	private final LayoutGameFragment context;
	private final String filePath;
	private final Utility.CustomOnScreenCapturedListener listener;

	SaveScreenShowSaved(final LayoutGameFragment pContext, final String pFilePath,
						final Utility.CustomOnScreenCapturedListener pListener) {
		context = pContext;
		filePath = pFilePath;
		listener = pListener;
	}

	public void run() {
		Toast.makeText(context, "Saved: " + filePath, Toast.LENGTH_SHORT)
				.show();
		listener.onScreenCaptured();
	}
}
