// Stand-in for AndEngine (not served by any registry): a node of the scene tree, as modifiers and parents see it.
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	float getRotation();

	void setRotation(float pRotation);

	void setScale(float pScale);

	void setAlpha(float pAlpha);

	int getZIndex();

	IEntity getParent();

	void setParent(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void onAttached();

	void onDetached();

	void onUpdate(float pSecondsElapsed);

	/** @return pSceneX, pSceneY in this entity's own coordinates (undoing its and its parents' position, rotation and scale). */
	float[] convertSceneCoordinatesToLocalCoordinates(float pSceneX, float pSceneY);
}
