// Stand-in for AndEngine (not served by any registry): an entity that saves the screen as a PNG; nothing is rendered, so the image is blank.
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {
	/** Writes a blank pWidth x pHeight PNG to pFilePath, then tells pScreenCaptureCallback how it went. */
	public void capture(int pWidth, int pHeight, String pFilePath, IScreenCaptureCallback pScreenCaptureCallback) {
		try {
			final Bitmap bitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
			try(FileOutputStream out = new FileOutputStream(pFilePath)) {
				if(!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
					throw new IOException("Could not compress the capture to PNG.");
				}
			} finally {
				bitmap.recycle();
			}
		} catch(Exception e) {
			pScreenCaptureCallback.onScreenCaptureFailed(pFilePath, e);
			return;
		}
		pScreenCaptureCallback.onScreenCaptured(pFilePath);
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
