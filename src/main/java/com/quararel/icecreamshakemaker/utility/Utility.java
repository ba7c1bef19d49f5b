/*
 * Shared game helpers that convert sizes and positions from a 720x1280 design to the
 * ResourceManager camera, build looping AndEngine modifiers and create touchable sprites. Others
 * write screen captures to external storage, set wallpapers, share images, build dialogs and send
 * Google Analytics hits. Each capture method attaches a fresh ScreenCapture to the scene and hands
 * it to a callback class that reports on the UI thread and detaches it on the update thread.
 * captureScreen and setWallpaper share FILE_NAME_FOR_CAPTURE, so the capture must finish before
 * the wallpaper is set from it. Most helpers read ResourceManager's camera, engine or activity,
 * which must already be set up.
 */
package com.quararel.icecreamshakemaker.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.quararel.icecreamshakemaker.GameActivity;
import com.quararel.icecreamshakemaker.R;
import com.quararel.icecreamshakemaker.arch.ManagedScene;
import com.quararel.icecreamshakemaker.arch.ResourceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.fragments.compatibility.LayoutGameFragment;
import org.andengine.util.FileUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseCubicInOut;

public class Utility {
	/**
	 * The one file name that captureScreen writes and setWallpaper reads, both resolved through
	 * FileUtils on the app's external storage path; every capture targets this same name.
	 */
	public static final String FILE_NAME_FOR_CAPTURE = "file.png";
	/**
	 * Created eagerly when the class loads; Utility has no instance fields, so the singleton only
	 * gives the instance methods a receiver.
	 */
	private static final Utility INSTANCE = new Utility();
	/**
	 * Not final, but SAVE_FOLDER copies its value once at class load, so a later change to
	 * FOLDER_NAME would not reach SAVE_FOLDER.
	 */
	private static String FOLDER_NAME = "Ice Cream Shake Maker";
	private static String SAVE_FOLDER = FOLDER_NAME;

	/**
	 * @return the {@link Utility} singleton.
	 */
	public static Utility getInstance() {
		return Utility.INSTANCE;
	}

	/**
	 * Scales a height from the 1280-high design to cameraHeight, truncating to a whole percent
	 * first: h=640 with cameraHeight=800 gives 50% and 400, but h=100 gives 7% and 56 rather than
	 * 62.5.
	 */
	public int getHeight(int h, float cameraHeight) {
		return (int) (((h * 100) / 1280) / 100.0 * cameraHeight);
	}

	/**
	 * Same as getHeight against the 720-wide layout, also truncated to a whole percent: w=360,
	 * cameraWidth=480 gives 50% and 240.
	 */
	public int getWidth(int w, float cameraWidth) {
		return (int) (((w * 100) / 720) / 100.0 * cameraWidth);
	}

	/**
	 * Float counterpart of getHeight with no percent truncation: f=100, cameraHeight=800 gives
	 * 62.5.
	 */
	public float getY(float f, float cameraHeight) {
		return (float) ((((100 * f) / 1280.0f) / 100.0) * cameraHeight);
	}

	/**
	 * Float counterpart of getWidth with no truncation: f=90, cameraWidth=480 gives 60.
	 */
	public float getX(float f, float cameraWidth) {
		return (float) ((((100 * f) / 720.0f) / 100.0) * cameraWidth);
	}

	/**
	 * Rescales the sprite's current size in place through getHeight and getWidth, with the size
	 * truncated to int first. Apply it once per sprite: a second call treats the already scaled
	 * size as design pixels and scales it again.
	 */
	public void setHeightAndWidth(Sprite sp) {
		sp.setHeight(getHeight((int) sp.getHeight(),
				ResourceManager.getInstance().cameraHeight));
		sp.setWidth(getWidth((int) sp.getWidth(),
				ResourceManager.getInstance().cameraWidth));
	}

	/**
	 * Text counterpart of the Sprite overload, with the same rule that it must be applied only
	 * once.
	 */
	public void setHeightAndWidth(Text sp) {
		sp.setHeight(getHeight((int) sp.getHeight(),
				ResourceManager.getInstance().cameraHeight));
		sp.setWidth(getWidth((int) sp.getWidth(),
				ResourceManager.getInstance().cameraWidth));
	}

	/**
	 * Converts the sprite's current size, times pScaleFactor, from design pixels to camera units
	 * without percent rounding: width 360, factor 1 and cameraWidth 480 give 360/720*480 = 240. It
	 * rescales whatever size is already set, so apply it once.
	 */
	public void setSize(Sprite pSprite, final float pScaleFactor) {
		final float widthScaleFactor = ((pSprite.getWidth() * pScaleFactor) / 720);
		final float heightScaleFactor = ((pSprite.getHeight() * pScaleFactor) / 1280);
		pSprite.setSize(widthScaleFactor
				* (ResourceManager.getInstance().cameraWidth),
				heightScaleFactor
						* (ResourceManager.getInstance().cameraHeight));
	}

	/**
	 * AnimatedSprite copy of the Sprite overload, with identical arithmetic.
	 */
	public void setSize(AnimatedSprite pSprite, final float pScaleFactor) {
		final float widthScaleFactor = ((pSprite.getWidth() * pScaleFactor) / 720);
		final float heightScaleFactor = ((pSprite.getHeight() * pScaleFactor) / 1280);
		pSprite.setSize(widthScaleFactor
				* (ResourceManager.getInstance().cameraWidth),
				heightScaleFactor
						* (ResourceManager.getInstance().cameraHeight));
	}

	/**
	 * Moves X from pFromX to pToX and back, each leg taking speed seconds, repeated loop times, so
	 * one cycle lasts 2*speed seconds: speed 0.5 with loop 3 gives three 1-second swings. The
	 * listeners are empty and only fill the constructor.
	 */
	public LoopEntityModifier blenderModifier(float pFromX, float pToX,
			int loop, float speed) {
		return new LoopEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					}
				}, loop, new LoopEntityModifier.ILoopEntityModifierListener() {

					@Override
					public void onLoopStarted(
							LoopModifier<IEntity> pLoopModifier, int pLoop,
							int pLoopCount) {

					}

					@Override
					public void onLoopFinished(
							LoopModifier<IEntity> pLoopModifier, int pLoop,
							int pLoopCount) {

					}
				}, new SequenceEntityModifier(new MoveXModifier(speed, pFromX,
				pToX), new MoveXModifier(speed, pToX, pFromX)));

	}

	/**
	 * Pulses the scale from 1 to 0.9 with a cubic ease and back to 1 with a bounce, each leg
	 * taking speed seconds. Integer.MAX_VALUE loops keep it running for the life of the entity.
	 * Scaling happens around the entity's scale center, so set that first for a centered pulse.
	 */
	public LoopEntityModifier zoomInOutModifier(float speed) {
		return new LoopEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					}
				}, Integer.MAX_VALUE, new LoopEntityModifier.ILoopEntityModifierListener() {

					@Override
					public void onLoopStarted(
							LoopModifier<IEntity> pLoopModifier, int pLoop,
							int pLoopCount) {

					}

					@Override
					public void onLoopFinished(
							LoopModifier<IEntity> pLoopModifier, int pLoop,
							int pLoopCount) {

					}
				}, new SequenceEntityModifier(new ScaleModifier(speed, 1f,
				.9f, EaseCubicInOut.getInstance()), new ScaleModifier(speed,
				.9f, 1f, EaseBounceOut.getInstance())));

	}

	/**
	 * Rotates by +angle, -angle, -angle, +angle, each step taking speed seconds. With angle 10 the
	 * rotation goes 0, 10, 0, -10, 0 and ends each loop where it began, so repeated loops do not
	 * drift.
	 */
	public LoopEntityModifier rotateModifier(float speed, float angle) {

		return new LoopEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					}
				}, Integer.MAX_VALUE, new LoopEntityModifier.ILoopEntityModifierListener() {

					@Override
					public void onLoopStarted(
							LoopModifier<IEntity> pLoopModifier, int pLoop,
							int pLoopCount) {

					}

					@Override
					public void onLoopFinished(
							LoopModifier<IEntity> pLoopModifier, int pLoop,
							int pLoopCount) {

					}
				}, new SequenceEntityModifier(new RotationByModifier(speed,
				angle), new RotationByModifier(speed, -angle),
				new RotationByModifier(speed, -angle), new RotationByModifier(
				speed, angle)));

	}

	/**
	 * Shakes X between the sprite's position as read now and that position plus 5% of the camera
	 * width, 0.15 seconds per leg: x 100 with cameraWidth 480 moves between 100 and 124. The
	 * positions are fixed at this call, so moving the sprite later makes the shake return to the
	 * old X.
	 */
	public LoopEntityModifier shakeModifier(Sprite pSprite) {

		return new LoopEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					}
				}, Integer.MAX_VALUE, new LoopEntityModifier.ILoopEntityModifierListener() {

					@Override
					public void onLoopStarted(
							LoopModifier<IEntity> pLoopModifier, int pLoop,
							int pLoopCount) {

					}

					@Override
					public void onLoopFinished(
							LoopModifier<IEntity> pLoopModifier, int pLoop,
							int pLoopCount) {

					}
				}, new SequenceEntityModifier(new MoveXModifier(0.15f,
				pSprite.getX(), pSprite.getX()
						+ (ResourceManager.getInstance().cameraWidth) * 0.05f),
				new MoveXModifier(0.15f, pSprite.getX()
						+ (ResourceManager.getInstance().cameraWidth) * 0.05f,
						pSprite.getX())));

	}

	/**
	 * Adds a further 360 degrees every speed seconds. The loop constructor without a count repeats
	 * continuously, and RotationByModifier adds to the current rotation, so each spin continues
	 * from wherever the entity is.
	 */
	public LoopEntityModifier rotationModifier(float speed) {

		return new LoopEntityModifier(
				new SequenceEntityModifier(new RotationByModifier(speed, 360)));
	}

	/**
	 * Saves the ManagedScene as fName.png in a fixed numeric folder on external storage and
	 * reports through SaveSceneCallback to pCuListener, which may be null. Reusing fName targets
	 * the same file.
	 */
	public static void save(final ManagedScene pScene,
							final GameActivity pContext, int viewWidth, int viewHeight,
			final ScreenCapture.IScreenCaptureCallback pCuListener, String fName) {
		final ScreenCapture screenCapture = new ScreenCapture();

		// Attached before capturing because the ScreenCapture entity takes the picture while it is
		// drawn as part of the scene; the callback detaches it afterwards.
		pScene.attachChild(screenCapture);
		// Create the folder.
		File dir = new File(Environment.getExternalStorageDirectory()
				+ "/2131099675/" + "");
		// The result of mkdirs is not checked; if the folder is missing when the image is written,
		// the result arrives through the callback's failure path.
		if (!dir.exists()) {
			dir.mkdirs();
		}

		String fileName = Environment.getExternalStorageDirectory()
				+ "/2131099675/" + fName + ".png";

		screenCapture.capture(viewWidth, viewHeight, fileName,
				new SaveSceneCallback(pContext, pCuListener, pScene,
						screenCapture));
	}

	/**
	 * Captures the scene into FILE_NAME_FOR_CAPTURE on the app's external path, which is the file
	 * setWallpaper reads, so every call targets that same file. Results arrive through
	 * CaptureScreenCallback. pCuListener must be non-null, because its runnables call it without a
	 * check.
	 */
	public static void captureScreen(final org.andengine.entity.scene.Scene pScene,
									 final LayoutGameFragment pContext, int viewWidth,
									 int viewHeight, final CustomOnScreenCapturedListener pCuListener) {
		final ScreenCapture screenCapture = new ScreenCapture();

		pScene.attachChild(screenCapture);
		// Create the folder.

		String filePath = FileUtils.getAbsolutePathOnExternalStorage(pContext,
				"Screen_/");
		File dir = new File(filePath);

		if (!dir.exists()) {
			dir.mkdirs();
		}

		screenCapture.capture(viewWidth, viewHeight,
				FileUtils.getAbsolutePathOnExternalStorage(pContext,
						FILE_NAME_FOR_CAPTURE), new CaptureScreenCallback(
						pContext, pCuListener, pScene, screenCapture));

	}

	/**
	 * Captures the {@link org.andengine.entity.scene.Scene} into a png file.
	 * It first creates the directory on the external storage, otherwise the
	 * operation will fail.
	 */
	public static void save(final org.andengine.entity.scene.Scene pScene,
							final LayoutGameFragment pContext, int viewWidth,
			int viewHeight, final CustomOnScreenCapturedListener pCuListener) {
		final ScreenCapture screenCapture = new ScreenCapture();

		// Attached before capturing for the same reason as in the ManagedScene overload.
		pScene.attachChild(screenCapture);
		// Create the folder.
		File dir = new File(Environment.getExternalStorageDirectory() + "/"
											   + FOLDER_NAME + "/" + SAVE_FOLDER + "/");
		// The directory built above is <external>/Ice Cream Shake Maker/Ice Cream Shake Maker/,
		// because SAVE_FOLDER holds the same value as FOLDER_NAME.
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// The millisecond timestamp gives each save its own file: time 12345 gives Ice Cream Shake
		// Maker12345.png. Two saves within the same millisecond would share a name.
		String fileName =
				Environment.getExternalStorageDirectory() + "/" + FOLDER_NAME + "/" + SAVE_FOLDER + "/" + FOLDER_NAME + System.currentTimeMillis() + ".png";
		screenCapture.capture(viewWidth, viewHeight, fileName,
				new SaveScreenCallback(pContext, pCuListener, pScene,
						screenCapture));
	}

	/**
	 * Sets the system wallpaper from FILE_NAME_FOR_CAPTURE, so captureScreen must have written
	 * that file first. If the file is absent nothing happens and no message is shown; an
	 * IOException from WallpaperManager shows an error Toast instead.
	 */
	public static void setWallpaper(Activity pContext) {

		File imgFile = new File(FileUtils.getAbsolutePathOnExternalStorage(
				pContext, FILE_NAME_FOR_CAPTURE));

		if (imgFile.exists()) {
			Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

			WallpaperManager m = WallpaperManager.getInstance(pContext);
			try {
				m.setBitmap(bmp);
				showToast(pContext, "Wallpaper has been set.");

			} catch (IOException e) {
				showToast(pContext, "Error occured.");
				e.printStackTrace();
			}
		}

	}

	/**
	 * Posts the Toast to the UI thread, so this may be called from the update or drawing thread.
	 */
	public static void showToast(final Activity pContext,
								 final String string) {
		pContext.runOnUiThread(new Runnable() {

			public void run() {
				Toast.makeText(pContext, string, Toast.LENGTH_SHORT).show();

			}
		});
	}

	/**
	 * Returns whether getActiveNetworkInfo is non-null; the connection state of that network is
	 * not checked.
	 */
	public boolean isNetworkConnected(Activity activity) {

		ConnectivityManager cm =
				(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;
	}

	/**
	 * Builds the dialog on ResourceManager's activity but does not show it, so the caller must
	 * call show(). dialogTitle is a string resource id.
	 */
	public AlertDialog getAlertDialog(int dialogTitle, String dialogMessage,
									  String positiveButtonTxt, String negativeButtonTxt,
			final ICustomMethodCallback pCustomMethodCallback) {

		AlertDialog.Builder alertDialogBuilder =
				new AlertDialog.Builder(ResourceManager.getInstance().activity);
		alertDialogBuilder.setTitle(dialogTitle);

		// Not cancelable, so the user must pick a button. Positive runs onPositiveButton,
		// negative runs onNegativeButton. pCustomMethodCallback must be non-null.
		alertDialogBuilder.setMessage(dialogMessage).setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton(positiveButtonTxt,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								pCustomMethodCallback.onPositiveButton();
							}
						})
				.setNegativeButton(negativeButtonTxt,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								pCustomMethodCallback.onNegativeButton();

							}
						});

		return alertDialogBuilder.create();
	}

	public void clearAll() {

	}

	public void shareImage(String pImagePath) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		File imageFileToShare = new File(pImagePath);
		Uri uri = Uri.fromFile(imageFileToShare);
		share.putExtra(Intent.EXTRA_STREAM, uri);
		ResourceManager.getInstance().activity.startActivity(Intent
																	 .createChooser(
																			 share,
																			 "Share Image!"));
	}

	/**
	 * Any IOException, including one for a missing file, is caught and printed, so a failure
	 * leaves the wallpaper unchanged and gives the caller no signal.
	 */
	public void setHomeWallpaper(String pFilePath) {
		try {
			File fileWallpaper = new File(pFilePath);
			if (!fileWallpaper.exists()) {
				fileWallpaper.getParentFile().mkdirs();
			}
			FileInputStream fis = new FileInputStream(fileWallpaper);
			WallpaperManager wpm = WallpaperManager
					.getInstance(ResourceManager.getInstance().context);
			wpm.setStream(fis);
			fis.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a sprite sized by setSize with pScaleFactor and places (pX, pY) at its top-left
	 * corner, or at its center when pIsPositionCentered is set: width 200 at pX 360 puts the left
	 * edge at 260. The sprite receives touches only after the caller registers it as a touch area.
	 */
	public Sprite SpriteQuick(final float pX, final float pY,
							  final boolean pIsPositionCentered, final float pScaleFactor,
							  final ITextureRegion pITextureRegion,
			final MyTouchListenerInterface myTouchListenerInterface) {
		final Sprite sprite = new Sprite(0, 0, pITextureRegion, ResourceManager
																		.getInstance().engine
																		.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// The sprite reacts only when it has a listener: it shrinks to 0.92 while pressed,
				// returns to 1 on release, and passes the listener's return value back to the
				// engine. Without a listener the base behaviour applies.
				if (myTouchListenerInterface != null) {
					if (pSceneTouchEvent.isActionDown()) {
						this.setScale(0.92f);
					} else if (pSceneTouchEvent.isActionUp()) {
						this.setScale(1);
					}
					return myTouchListenerInterface.onAreaTouched(
							pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY, this);
				} else
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
			}

		};

		Utility.getInstance().setSize(sprite, pScaleFactor);
		// The scale center is set to the middle so that the 0.92 press scale shrinks toward the
		// center rather than the top-left corner. It is set after sizing so it matches the scaled
		// size.
		sprite.setScaleCenter(sprite.getWidth() / 2, sprite.getHeight() / 2);
		if (pIsPositionCentered) {
			sprite.setPosition(pX - sprite.getWidth() / 2, pY
					- sprite.getHeight() / 2);
		} else {
			sprite.setPosition(pX, pY);
		}
		return sprite;
	}

	/**
	 * Same as SpriteQuick but for tiled, animated sprites, with no press scaling and no scale
	 * center set. The listener receives the AnimatedSprite as its Sprite argument.
	 */
	public AnimatedSprite AnimatedSpriteQuick(final float pX, final float pY,
											  final boolean pIsPositionCentered, final float pScaleFactor,
											  final ITiledTextureRegion pTiledITextureRegion,
			final MyTouchListenerInterface myTouchListenerInterface) {
		final AnimatedSprite sprite = new AnimatedSprite(0, 0,
				pTiledITextureRegion, ResourceManager.getInstance().engine
													   .getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (myTouchListenerInterface != null) {
					return myTouchListenerInterface.onAreaTouched(
							pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY, this);
				} else
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
			}

		};

		Utility.getInstance().setSize(sprite, pScaleFactor);
		if (pIsPositionCentered) {
			sprite.setPosition(pX - sprite.getWidth() / 2, pY
					- sprite.getHeight() / 2);
		} else {
			sprite.setPosition(pX, pY);
		}
		return sprite;
	}

	/**
	 * Wraps one packed region as a tiled region cut into rows by columns equal tiles.
	 * TiledTextureRegion.create takes columns before rows, which is why the call passes them in
	 * reverse order. A 400x200 region with 2 rows and 4 columns gives 100x100 tiles. Position and
	 * size are truncated to int.
	 */
	public TiledTextureRegion getTiled(
			TexturePackTextureRegionLibrary pTextureRegionLibrary, int id,
			int rows, int columns) {
		TexturePackerTextureRegion packedTextureRegion = pTextureRegionLibrary.get(id);
		return TiledTextureRegion.create(packedTextureRegion.getTexture(),
						(int) packedTextureRegion.getTextureX(), (int) packedTextureRegion.getTextureY(),
						(int) packedTextureRegion.getWidth(), (int) packedTextureRegion.getHeight(), columns, rows);
	}

	/**
	 * Sends an event to Google Analytics.
	 *
	 * @param pCategory
	 * @param pAction
	 * @param pLabel
	 * @param pValue
	 */
	public void generateGAEvent(String pCategory, String pAction,
								String pLabel, Long pValue) {
		EasyTracker.getInstance(ResourceManager.getInstance().activity).send(
				MapBuilder.createEvent(pCategory, pAction, pLabel, pValue)
						.build());
	}

	/**
	 * Sets the screen name on the tracker before sending an app view hit. The value stays on the
	 * tracker, so later hits carry it until it is set again.
	 */
	public void generateGAScreenView(String pScreenName) {
		EasyTracker easyTracker = EasyTracker.getInstance(ResourceManager
																  .getInstance().activity);
		// "&cd" is the screen name parameter.
		easyTracker.set("&cd", pScreenName);
		easyTracker.send(MapBuilder.createAppView().build());
	}

	/**
	 * Enables dry run mode and verbose logging of Google Analytics.
	 */
	public void enableGATestLogging() {
		// set dry run mode
		GoogleAnalytics googleAnalytics = GoogleAnalytics
				.getInstance(ResourceManager.getInstance().activity);
		googleAnalytics.setDryRun(true);

		// Set the log level to verbose.
		googleAnalytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
	}

	/**
	 * Interface for touch listener
	 * @see Sprite
	 */
	public interface MyTouchListenerInterface {

		/**
		 * Receives the touched sprite; its return value becomes the sprite's own onAreaTouched
		 * result.
		 */
		boolean onAreaTouched(
				org.andengine.input.touch.TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY, Sprite pSprite);
	}

	/**
	 * Listener for screen capture
	 */
	public interface CustomOnScreenCapturedListener {

		/**
		 * Called on the UI thread after a successful capture, after any Toast that the save path
		 * shows.
		 */
		void onScreenCaptured();

		/**
		 * Called on the UI thread after the failure Toast has been shown.
		 */
		void onScreenCaptureFailed();
	}

}
