/*
 * Exercises the Utility helpers for screen capture, wallpaper, sharing and the network check
 * against the running menu. WallpaperShadow replaces WallpaperManager so that the last bitmap set
 * and the byte count of the last stream set end up in static fields for the assertions. mListener
 * records each capture callback in mHeard in the order the callbacks arrive, and the file checks
 * go straight to external storage.
 */
package com.quararel.icecreamshakemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.quararel.icecreamshakemaker.utility.Utility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.util.ScreenCapture;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = UtilityTest.WallpaperShadow.class)
public class UtilityTest extends GameTestBase {

	/** Robolectric 4.18.1's own WallpaperManager shadow needs an Android 16 class; this one keeps what is set. */
	@Implements(WallpaperManager.class)
	public static class WallpaperShadow {
		/**
		 * Static so that the test reads the last values through the class, not through a shadow
		 * instance.
		 */
		static Bitmap sBitmap;
		static int sStreamBytes;

		@Implementation
		protected static WallpaperManager getInstance(Context pContext) {
			// Each call gets a new WallpaperManager, so the state lives only in the static fields.
			return Shadow.newInstanceOf(WallpaperManager.class);
		}

		@Implementation
		protected void setBitmap(Bitmap pBitmap) {
			sBitmap = pBitmap;
		}

		@Implementation
		protected void setStream(InputStream pStream) throws IOException {
			// Records available() at the time of the call, which the test compares with the file's
			// length.
			sStreamBytes = pStream.available();
		}
	}
	private final List<String> mHeard = new ArrayList<String>();

	private final Utility.CustomOnScreenCapturedListener mListener = new Utility.CustomOnScreenCapturedListener() {
		@Override
		public void onScreenCaptured() {
			mHeard.add("captured");
		}

		@Override
		public void onScreenCaptureFailed() {
			mHeard.add("failed");
		}
	};

	@Test
	public void saveWritesTheSceneToAPngFileAndDetachesTheCapture() {
		MainMenu menu = startAtMenu();
		int children = menu.getChildCount();
		// The capture is written as a PNG of the requested 360 by 640 under "Ice Cream Shake
		// Maker/Ice Cream Shake Maker"; only the header is decoded to check the size, and the
		// unchanged child count shows the capture entity was detached.
		Utility.save(menu, activity, 360, 640, mListener);
		idle(0.1);
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Ice Cream Shake Maker/Ice Cream Shake Maker").listFiles();
		assertEquals(1, saved.length);
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(saved[0].getPath(), size);
		assertEquals(360, size.outWidth);
		assertEquals(640, size.outHeight);
		assertEquals("Saved: " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
		assertEquals("captured", mHeard.get(0));
		assertEquals(children, menu.getChildCount());
		final List<String> paths = new ArrayList<String>();
		// This overload takes a raw ScreenCapture callback and a name, and the path of the written
		// file comes back through onScreenCaptured.
		Utility.save(menu, activity, 100, 100, new ScreenCapture.IScreenCaptureCallback() {
			@Override
			public void onScreenCaptured(String pFilePath) {
				paths.add(pFilePath);
			}

			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) {
			}
		}, "shake");
		idle(0.1);
		assertTrue(new File(paths.get(0)).exists());
	}

	@Test
	public void theCapturedScreenBecomesTheWallpaperAndCanBeShared() {
		MainMenu menu = startAtMenu();
		// A full 720 by 1280 capture; setWallpaper then sets a bitmap 720 wide, and the captured
		// file lives at FILE_NAME_FOR_CAPTURE on external storage.
		Utility.captureScreen(menu, activity, 720, 1280, mListener);
		idle(0.1);
		assertEquals("captured", mHeard.get(0));
		Utility.setWallpaper(activity);
		idle(0.1);
		assertEquals("Wallpaper has been set.", ShadowToast.getTextOfLatestToast());
		assertEquals(720, WallpaperShadow.sBitmap.getWidth());
		String path = org.andengine.util.FileUtils.getAbsolutePathOnExternalStorage(activity, Utility.FILE_NAME_FOR_CAPTURE);
		Utility.getInstance().shareImage(path);
		// Sharing starts a chooser that wraps an ACTION_SEND intent.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		Utility.getInstance().setHomeWallpaper(path);
		// The stream handed over carries the whole file; with a missing path the call throws
		// nothing and creates no file.
		assertEquals(new File(path).length(), WallpaperShadow.sStreamBytes);
		Utility.getInstance().setHomeWallpaper(path + ".missing");
		assertFalse(new File(path + ".missing").exists());
	}

	@Test
	public void networkCheckFollowsTheActiveNetwork() {
		startAtMenu();
		assertTrue(Utility.getInstance().isNetworkConnected(activity));
		// With the active network set to null, the check reports not connected.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Utility.getInstance().isNetworkConnected(activity));
	}
}
