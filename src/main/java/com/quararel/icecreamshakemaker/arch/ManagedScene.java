package com.quararel.icecreamshakemaker.arch;

import org.andengine.entity.scene.Scene;

/**
 * Base of every game scene. SceneManager loads, shows, hides and unloads a scene only through the
 * onXxxManagedScene wrappers, never through the callbacks themselves.
 */
public abstract class ManagedScene extends Scene {

	/**
	 * onLoadScene attaches new children each time it runs, so a scene is loaded once and not again
	 * until it has been unloaded.
	 */
	public boolean isLoaded = false;

	public void onLoadManagedScene() {
		if (!isLoaded) {
			onLoadScene();
			isLoaded = true;
		}
	}

	/**
	 * After onUnloadScene the scene is emptied, so a later load starts from a clean scene. This
	 * matters for SplashScene, a shared instance that can be shown again.
	 */
	public void onUnloadManagedScene() {
		if (isLoaded) {
			isLoaded = false;
			onUnloadScene();
			clearChildScene();
			detachChildren();
			clearTouchAreas();
			clearUpdateHandlers();
			clearEntityModifiers();
		}
	}

	public void onShowManagedScene() {
		onShowScene();
	}

	public void onHideManagedScene() {
		onHideScene();
	}

	public abstract Scene onLoadingScreenLoadAndShown();

	public abstract void onLoadingScreenUnloadAndHidden();

	public abstract void onLoadScene();

	public abstract void onShowScene();

	public abstract void onHideScene();

	public abstract void onUnloadScene();
}
