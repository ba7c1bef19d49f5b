// Stand-in for AndEngine (not served by any registry): the rectangle particles come from; held only, nothing is simulated.
package org.andengine.entity.particle.emitter;

public class RectangleParticleEmitter {
	private final float mCenterX;
	private final float mCenterY;
	private final float mWidth;
	private final float mHeight;

	public RectangleParticleEmitter(float pCenterX, float pCenterY, float pWidth, float pHeight) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
