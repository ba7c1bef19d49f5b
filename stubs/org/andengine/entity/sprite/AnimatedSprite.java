// Stand-in for AndEngine (not served by any registry): a sprite that steps through the tiles of a tiled region in real time.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	/**
	 * Private in this stub, while AndEngine's AnimatedSprite exposes LOOP_CONTINUOUS publicly, so
	 * callers here cannot name it.
	 */
	private static final int LOOP_CONTINUOUS = -1;

	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private boolean mAnimationStarted;
	private long mFrameDuration;
	private float mFrameMillisecondsElapsed;
	private int mInitialLoopCount;
	private int mRemainingLoopCount;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	/**
	 * This stub only stores the index and draws nothing, unlike AndEngine, where setting the tile
	 * index changes the tile shown.
	 */
	public void setCurrentTileIndex(int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	/** Shows each tile for pFrameDurationEach milliseconds, once through or endlessly. */
	public void animate(long pFrameDurationEach, boolean pLoop) {
		animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	/** Shows each tile for pFrameDurationEach milliseconds, going through them 1 + pLoopCount times. */
	public void animate(long pFrameDurationEach, int pLoopCount, IAnimationListener pAnimationListener) {
		mFrameDuration = Math.max(1, pFrameDurationEach);
		mInitialLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mFrameMillisecondsElapsed = 0;
		mCurrentTileIndex = 0;
		mAnimationStarted = false;
		mAnimationRunning = true;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if(mAnimationRunning) {
			if(!mAnimationStarted) {
				mAnimationStarted = true;
				if(mAnimationListener != null) {
					mAnimationListener.onAnimationStarted(this, mInitialLoopCount);
				}
			}
			mFrameMillisecondsElapsed += pSecondsElapsed * 1000;
			while(mAnimationRunning && mFrameMillisecondsElapsed >= mFrameDuration) {
				mFrameMillisecondsElapsed -= mFrameDuration;
				nextFrame();
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void nextFrame() {
		int newTileIndex = mCurrentTileIndex + 1;
		if(newTileIndex >= mTileCount) {
			if(mRemainingLoopCount == 0) {
				mAnimationRunning = false;
				if(mAnimationListener != null) {
					mAnimationListener.onAnimationFinished(this);
				}
				return;
			}
			if(mRemainingLoopCount != LOOP_CONTINUOUS) {
				mRemainingLoopCount--;
			}
			if(mAnimationListener != null) {
				mAnimationListener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
			}
			newTileIndex = 0;
		}
		final int oldTileIndex = mCurrentTileIndex;
		mCurrentTileIndex = newTileIndex;
		if(mAnimationListener != null && oldTileIndex != newTileIndex) {
			mAnimationListener.onAnimationFrameChanged(this, oldTileIndex, newTileIndex);
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
