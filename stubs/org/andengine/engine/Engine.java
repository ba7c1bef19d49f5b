// Stand-in for AndEngine (not served by any registry): runs the update loop on the main looper and passes touches to the HUD and scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {
	private static final long UPDATE_INTERVAL_MILLISECONDS = 16;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	/**
	 * These managers always exist here, whatever the options ask for, unlike AndEngine, where
	 * getMusicManager and getSoundManager throw unless the EngineOptions asked for music or sound.
	 */
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMilliseconds;

	/**
	 * Ticks run on the main looper about every 16 ms, unlike AndEngine, whose engine updates on
	 * its own update thread. So here, runOnUpdateThread work, update handlers and touch handling
	 * all share the UI thread.
	 */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastTickMilliseconds) / 1000f;
			Engine.this.mLastTickMilliseconds = now;
			Engine.this.mHandler.postDelayed(this, UPDATE_INTERVAL_MILLISECONDS);
			Engine.this.onUpdate(secondsElapsed);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public synchronized void start() {
		if(!mRunning) {
			mRunning = true;
			mLastTickMilliseconds = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, UPDATE_INTERVAL_MILLISECONDS);
		}
	}

	public synchronized void stop() {
		if(mRunning) {
			mRunning = false;
			mHandler.removeCallbacks(mTick);
		}
	}

	public Camera getCamera() {
		return mCamera;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	/** pRunnable runs at the start of the next update. */
	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized(mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	protected void onUpdate(float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		synchronized(mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		for(Runnable runnable : runnables) {
			runnable.run();
		}
		for(IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if(mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		if(mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		final HUD hud = mCamera.getHUD();
		if(hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	/** Takes a touch on the render surface pView: maps it to camera coordinates and gives it to the HUD, then the scene. */
	@Override
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		final int actionMasked = pMotionEvent.getActionMasked();
		final int action = (actionMasked == MotionEvent.ACTION_POINTER_DOWN) ? TouchEvent.ACTION_DOWN : (actionMasked == MotionEvent.ACTION_POINTER_UP) ? TouchEvent.ACTION_UP : actionMasked;
		final float scaleX = (pView.getWidth() > 0) ? mCamera.getWidth() / pView.getWidth() : 1;
		final float scaleY = (pView.getHeight() > 0) ? mCamera.getHeight() / pView.getHeight() : 1;
		boolean handled = false;
		final int first = (action == TouchEvent.ACTION_MOVE) ? 0 : pMotionEvent.getActionIndex();
		final int last = (action == TouchEvent.ACTION_MOVE) ? pMotionEvent.getPointerCount() - 1 : first;
		for(int i = first; i <= last; i++) {
			final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getX(i) * scaleX, pMotionEvent.getY(i) * scaleY, action, pMotionEvent.getPointerId(i));
			handled |= onSceneTouchEvent(touchEvent);
		}
		return handled;
	}

	private boolean onSceneTouchEvent(TouchEvent pTouchEvent) {
		final HUD hud = mCamera.getHUD();
		if(hud != null && hud.isVisible() && hud.onSceneTouchEvent(pTouchEvent)) {
			return true;
		}
		return mScene != null && mScene.onSceneTouchEvent(pTouchEvent);
	}
}
