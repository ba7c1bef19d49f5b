package com.quararel.icecreamshakemaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.quararel.icecreamshakemaker.arch.AudioManager;
import com.quararel.icecreamshakemaker.arch.ManagedScene;
import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.arch.SceneManager;
import com.quararel.icecreamshakemaker.utility.AppConsts;
import com.quararel.icecreamshakemaker.utility.GameEconomy;
import com.quararel.icecreamshakemaker.utility.scroller.Scroller;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.Shape;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts GameActivity as Android does and drives it as a player: touches on the render surface, the back key, game time. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	/** Robolectric keeps statics between tests; a new process starts without these. */
	@Before
	public void newProcess() throws Exception {
		java.lang.reflect.Constructor<ResourceManager> resources = ResourceManager.class.getDeclaredConstructor();
		resources.setAccessible(true);
		setStatic(ResourceManager.class, "INSTANCE", resources.newInstance());
		setStatic(SubSceneItemPurchase.class, "INSTANCE", null);
		setStatic(AudioManager.class, "INSTANCE", null);
		AppConsts.SHOW_CB = true;
		AppConsts.AP_AVAILABLE = false;
	}

	protected void start() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	/** Starts the game, waits out the splash and the daily bonus' slide, and closes the bonus. */
	protected MainMenu startAtMenu() {
		start();
		idle(6.2);
		tap(get(current(), "btnOK"));
		idle(1.2);
		return (MainMenu) current();
	}

	/** From the main menu through Play into step 1, then picks free flavour pFlavour (0..2). */
	protected void playToStep2(int pFlavour) {
		tap(get(current(), "playButton"));
		tap(item(get(current(), "scrollerFlavour"), pFlavour));
	}

	protected void playToStep(int pStep) {
		startAtMenu();
		playToStep2(1);
		String[][] taps = { {}, {}, {"milkShelf", "4.2", "sugarShelf", "3.2", "flavorShelf", "3.7", "btnNext", "0"},
				{"button", "3", "btnNext", "0"}, {"jug", "3.5", "btnNext", "0"}, {"button", "3.5", "btnNext", "0"},
				{"glass", "0"} };
		for (int step = 2; step < pStep; step++) {
			for (int i = 0; i < taps[step].length; i += 2) {
				tap(get(current(), taps[step][i]));
				idle(Double.parseDouble(taps[step][i + 1]));
			}
		}
	}

	/** The process ends and the game is started again. */
	protected void restart() throws Exception {
		controller.pause().stop().destroy();
		newProcess();
		start();
	}

	protected static Music music(AudioManager.AUDIO pTrack) {
		return get(pTrack, "mMusic");
	}

	protected ManagedScene current() {
		return SceneManager.getInstance().mCurrentScene;
	}

	protected int coins() {
		return GameEconomy.getInstance().getCurrency();
	}

	protected static void idle(double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** A finger down and up at the centre of pEntity, as the player sees it on the render surface. */
	protected void tap(IEntity pEntity) {
		press(pEntity, MotionEvent.ACTION_DOWN);
		press(pEntity, MotionEvent.ACTION_UP);
	}

	protected void press(IEntity pEntity, int pAction) {
		touch(pEntity, 0, 0, pAction);
	}

	/** A touch pDx, pDy away from the centre of pEntity. */
	protected void touch(IEntity pEntity, float pDx, float pDy, int pAction) {
		float x = ((Shape) pEntity).getWidth() / 2 + pDx, y = ((Shape) pEntity).getHeight() / 2 + pDy;
		for (IEntity e = pEntity; e != null; e = e.getParent()) {
			x += ((Entity) e).getX();
			y += ((Entity) e).getY();
		}
		View view = activity.findViewById(R.id.xmllayoutRenderSurfaceView);
		float scale = view.getWidth() / ResourceManager.getInstance().cameraWidth;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, pAction, x * scale, y * scale, 0));
		idle(0.05);
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0.05);
	}

	protected static <T> T item(Object pScroller, int pIndex) {
		return (T) ((Scroller) pScroller).mItemArrayList.get(pIndex);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Object pObject, String pName) {
		try {
			for (Class<?> c = pObject.getClass(); ; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (f.getName().equals(pName)) {
						f.setAccessible(true);
						return (T) f.get(pObject);
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	protected static void setStatic(Class<?> pClass, String pName, Object pValue) throws Exception {
		Field f = pClass.getDeclaredField(pName);
		f.setAccessible(true);
		f.set(null, pValue);
	}
}
