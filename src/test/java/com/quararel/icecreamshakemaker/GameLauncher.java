package com.quararel.icecreamshakemaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quararel.icecreamshakemaker.arch.SceneManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game the way Android starts it, with Robolectric as its host: `mvn -q test -Dtest=GameLauncher`.
 * The app's log goes to the console; game time runs past the splash and the scene showing is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	@Test
	public void launch() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(GameActivity.class).setup();
		System.out.println("Showing: " + SceneManager.getInstance().mCurrentScene.getClass().getSimpleName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		System.out.println("Showing: " + SceneManager.getInstance().mCurrentScene.getClass().getSimpleName());
	}
}
