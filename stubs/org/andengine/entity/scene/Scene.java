// Stand-in for AndEngine (not served by any registry): the root of a scene tree, with a child scene and the touch areas touches go to.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final HashMap<Integer, ITouchArea> mTouchAreaBindings = new HashMap<Integer, ITouchArea>();
	private Scene mChildScene;
	private boolean mChildSceneModalDraw;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;
	private boolean mBackgroundEnabled = true;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;

	public Scene getChildScene() {
		return mChildScene;
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	public void setChildScene(Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	/** pModalUpdate: this scene's own updates stop while the child is up. pModalTouch: touches the child does not handle stop there. */
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		mChildScene = pChildScene;
		mChildSceneModalDraw = pModalDraw;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	public void setBackgroundEnabled(boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
		mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled;
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	/** Updates this scene (unless a child scene is up with modal update), then the child scene. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if(mChildScene == null || !mChildSceneModalUpdate) {
			super.onUpdate(pSecondsElapsed);
		}
		if(mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Offers the touch to the child scene, then to the area bound to its pointer, then to the touch areas from the first registered to the last. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if(mChildScene != null) {
			if(mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if(mChildSceneModalTouch) {
				return false;
			}
		}
		final int pointerID = pSceneTouchEvent.getPointerID();
		final boolean upOrCancel = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();
		final ITouchArea boundTouchArea = mTouchAreaBindings.get(pointerID);
		if(boundTouchArea != null && (pSceneTouchEvent.isActionDown() || upOrCancel)) {
			mTouchAreaBindings.remove(pointerID);
		}
		if(boundTouchArea != null && !pSceneTouchEvent.isActionDown() && mTouchAreas.contains(boundTouchArea)) {
			return Scene.onAreaTouched(boundTouchArea, pSceneTouchEvent);
		}
		for(ITouchArea touchArea : new ArrayList<ITouchArea>(mTouchAreas)) {
			if(mTouchAreas.contains(touchArea) && touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && Scene.onAreaTouched(touchArea, pSceneTouchEvent)) {
				if(mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					mTouchAreaBindings.put(pointerID, touchArea);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean onAreaTouched(ITouchArea pTouchArea, TouchEvent pSceneTouchEvent) {
		final float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
