/*
 * Builds a clipped strip of sprite items that scrolls along one axis inside an AndEngine scene.
 * Callers add items with addItemInScroller, set the options, then call initScroller. It lays the
 * items out in rows on a transparent background rectangle as long as all the rows, and attaches
 * that rectangle plus an optional indicator bar. Touches on items or on the background go to a
 * SurfaceScrollDetector, whose listener moves the background between its end and start positions
 * and moves the indicator to match. Subclasses plug in through onItemClick and
 * addExtraFunctionality.
 */
package com.quararel.icecreamshakemaker.utility.scroller;

import android.view.MotionEvent;

import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.utility.Utility;

import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Scroller extends ClippingEntity implements IOnSceneTouchListener {

	/**
	 * Default gap added to each row's length along the scroll axis, 5% of camera width; an
	 * 800-wide camera gives 40.
	 */
	private final int PADDING_DEFAULT = (int) (ResourceManager.getInstance().cameraWidth * 0.05f);

	/**
	 * When a scroll starts with either distance below its limit, item clicks are held off until
	 * the scroll finishes.
	 */
	private final int ITEM_INGNORE_MOVE_LIMIT_X = (int) Utility.getInstance().getX(40, ResourceManager.getInstance().cameraWidth);
	private final int ITEM_INGNORE_MOVE_LIMIT_Y = (int) Utility.getInstance().getY(40, ResourceManager.getInstance().cameraHeight);
	/**
	 * Offset of the background along the scroll axis: 0 shows the first row, and negative values
	 * move toward the end, down to viewport length minus content length.
	 */
	public float mCurrentCoord = 0;
	public Rectangle bgScrolleLayerToAttach;
	public Rectangle scrollLengthIndicator;

	public enum SCROLLE_ORIENTATION {
		VERTICLE, HORIZONTAL;
	};

	private SCROLLE_ORIENTATION mOrientaion;
	/**
	 * How many items sit side by side across the scroll axis in each row.
	 */
	private int mParallelNoOfItem = 1;
	private boolean mShowScrollLengthIndicator = false;
	private float mSize = 1.0f;
	private int mPadding = PADDING_DEFAULT;
	private boolean mRegisterTouch = true;
	private boolean mScrollEnable = true;
	/**
	 * True while a release may count as an item click; onScrollStarted can clear it and
	 * onScrollFinished sets it again.
	 */
	private boolean mTouchUp = true;
	/**
	 * Indicator offset and its limits, which onScroll recomputes on each event while scrolling is
	 * enabled.
	 */
	protected int mCurrentScrollIndecatorCoord;
	protected int startingPointScrollIndecator;
	protected int endingPointScrollIndecator;

	/**
	 * initScroller sizes the background and indicator from this entity's width and height, so
	 * those must be set before it runs.
	 */
	public Scroller(Scene pParentScene) {
		super(0, 0, 0, 0);
		mParentScene = pParentScene;
		mItemArrayList = new ArrayList<Sprite>();
	}

	/**
	 * Requires initScroller to have run, since the indicator is created there; the alpha also goes
	 * to every item.
	 */
	@Override
	public void setAlpha(float pAlpha) {
		super.setAlpha(pAlpha);
		scrollLengthIndicator.setAlpha(pAlpha);
		for (int i = 0; i < mItemArrayList.size(); i++)
			mItemArrayList.get(i).setAlpha(pAlpha);
	}

	/**
	 * Nothing happens here; item clicks are raised on ACTION_UP inside each item's onAreaTouched.
	 */
	ClickDetector.IClickDetectorListener iClickDetectorListener = new ClickDetector.IClickDetectorListener() {

		@Override
		public void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY) {

		}
	};

	ScrollDetector.IScrollDetectorListener iScrollDetectorListener = new ScrollDetector.IScrollDetectorListener() {

		@Override
		public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
			// With ||, a small distance on either axis alone is enough to clear mTouchUp.
			if (pDistanceX < ITEM_INGNORE_MOVE_LIMIT_X || pDistanceY < ITEM_INGNORE_MOVE_LIMIT_Y)
				mTouchUp = false;

		}

		@Override
		public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
			mTouchUp = true;
		}

		@Override
		public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
			// If scrolling is disabled both bounds stay 0, so the offset is pinned at 0 and the
			// content stays at its start.
			float startingPoint = 0;
			float endingPoint = 0;

			if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL) {
				if (mScrollEnable) {
					// Example: a 400-wide viewport and 1000-wide content give startingPoint -600,
					// so the offset may range over [-600, 0].
					startingPoint = getWidth() - bgScrolleLayerToAttach.getWidth();
					endingPoint = 0;
					startingPointScrollIndecator = 0;
					endingPointScrollIndecator = (int) (getWidth() - scrollLengthIndicator.getWidth());
				}
			} else {
				if (mScrollEnable) {
					startingPoint = getHeight() - bgScrolleLayerToAttach.getHeight();
					endingPoint = 0;
					startingPointScrollIndecator = 0;
					endingPointScrollIndecator = (int) (getHeight() - scrollLengthIndicator.getHeight());
				}
			}

			// An offset outside the range snaps to the nearer bound, with the indicator at the
			// matching end, and this event's distance is dropped.
			if (mCurrentCoord < startingPoint || mCurrentCoord > endingPoint) {
				if (mCurrentCoord < startingPoint) {
					mCurrentCoord = startingPoint;
					mCurrentScrollIndecatorCoord = endingPointScrollIndecator;
				} else {
					mCurrentCoord = endingPoint;
					mCurrentScrollIndecatorCoord = startingPointScrollIndecator;
				}
				if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL) {
					bgScrolleLayerToAttach.setPosition(mCurrentCoord, 0);
					scrollLengthIndicator.setPosition(mCurrentScrollIndecatorCoord, 0);

				} else {
					bgScrolleLayerToAttach.setPosition(0, mCurrentCoord);
					scrollLengthIndicator.setPosition(0, mCurrentScrollIndecatorCoord);
				}

			} else {

				if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL) {
					// The position is set before the distance is added, so each move shows on the
					// next event; an overshoot is clamped then.
					bgScrolleLayerToAttach.setPosition(mCurrentCoord, 0);
					mCurrentCoord += pDistanceX;

					scrollLengthIndicator.setPosition(mCurrentScrollIndecatorCoord, 0);
					// Example: offset -300 of -600, viewport 400 and indicator 40 give 0.5 * 360 =
					// 180. When startingPoint is 0 the ratio is NaN, which the int cast turns into
					// 0.
					mCurrentScrollIndecatorCoord = (int) Math.abs((mCurrentCoord / startingPoint)
							* (getWidth() - scrollLengthIndicator.getWidth()));

				} else {
					bgScrolleLayerToAttach.setPosition(0, mCurrentCoord);
					mCurrentCoord += pDistanceY;

					scrollLengthIndicator.setPosition(0, mCurrentScrollIndecatorCoord);
					mCurrentScrollIndecatorCoord = (int) Math.abs((mCurrentCoord / startingPoint)
							* (getHeight() - scrollLengthIndicator.getHeight()));
				}
			}
		}
	};

	/**
	 * Returning false leaves scene touches to the registered touch areas of the items and
	 * background.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	private SurfaceScrollDetector mSurfaceScrollDetector = new SurfaceScrollDetector(iScrollDetectorListener);
	private ClickDetector mClickDetector = new ClickDetector(iClickDetectorListener);
	public ArrayList<Sprite> mItemArrayList;
	private Scene mParentScene;

	public void setScrolleOrientation(SCROLLE_ORIENTATION pOrientation) {
		mOrientaion = pOrientation;
	}

	public void registerScrollTouch(Boolean pRegisterTouch) {
		mRegisterTouch = pRegisterTouch;
	}

	public void enableScroll(Boolean pScrollEnable) {
		mScrollEnable = pScrollEnable;
	}

	public void setPadding(int pPadding) {
		mPadding = pPadding;
	}

	public void setScrollPointerVisible(boolean pSetVisible) {
		mShowScrollLengthIndicator = pSetVisible;

	}

	public SCROLLE_ORIENTATION getScrolleOrientation() {
		return mOrientaion;
	}

	public void setSize(float pSize) {
		mSize = pSize;
	}

	public void setParallelItem(int pParallel) {
		mParallelNoOfItem = pParallel;
	}

	public ArrayList<Sprite> getItemArrayList() {
		return mItemArrayList;
	}

	/**
	 * The item becomes a touch area only once attached, which initScroller does, and it carries
	 * pSpriteClickableIds as user data. mSize is applied now, so setSize must come before adding.
	 */
	public void addItemInScroller(final Object pSpriteClickableIds, ITextureRegion pITextureRegion) {

		Sprite item = new Sprite(0, 0, pITextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				mParentScene.registerTouchArea(this);
				this.setUserData(pSpriteClickableIds);
				super.onAttached();
			}

			@Override
			public void onDetached() {

				mParentScene.unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				// touches are only accepted inside the scroller's visible bounds
				if (Scroller.this.getX() + Scroller.this.getWidth() >= pSceneTouchEvent.getX()
						&& Scroller.this.getX() <= pSceneTouchEvent.getX()
						&& Scroller.this.getY() <= pSceneTouchEvent.getY()
						&& (Scroller.this.getY() + Scroller.this.getHeight()) > pSceneTouchEvent.getY()
						&& mRegisterTouch) {

					// A release counts as a click only if no scroll start cleared mTouchUp; the
					// event still reaches both detectors afterward.
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && mTouchUp) {
						onItemClick(Scroller.this, this);
					}
					mClickDetector.onTouchEvent(pSceneTouchEvent);
					mSurfaceScrollDetector.onTouchEvent(pSceneTouchEvent);
					return true;
				} else {
					return false;
				}
			}
		};
		Utility.getInstance().setSize(item, mSize);
		mItemArrayList.add(item);
	}

	/**
	 * Empty hook for subclasses, given the scroller and the released item.
	 */
	public void onItemClick(Scroller scroller, Sprite item) {

	};

	/**
	 * Empty hook for subclasses, called as the last step of initScroller.
	 */
	public void addExtraFunctionality(Scroller scroller) {

	}

	/**
	 * Needs at least one item, because row length comes from item 0, and a non-zero
	 * mParallelNoOfItem.
	 */
	public void initScroller() {
		scrollLengthIndicator = new Rectangle(0, 0, getWidth(), getHeight(), ResourceManager.getInstance().engine
				.getVertexBufferObjectManager());

		// Indicator is 70%-opaque black, 5% by 2% of camera width, with its long side along the
		// scroll axis.
		scrollLengthIndicator.setColor(0, 0, 0, 0.7f);
		if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL) {
			scrollLengthIndicator.setWidth(ResourceManager.getInstance().cameraWidth * 0.05f);
			scrollLengthIndicator.setHeight(ResourceManager.getInstance().cameraWidth * 0.02f);
			scrollLengthIndicator.setPosition(0, 0);

		} else {
			scrollLengthIndicator.setWidth(ResourceManager.getInstance().cameraWidth * 0.02f);
			scrollLengthIndicator.setHeight(ResourceManager.getInstance().cameraWidth * 0.05f);
			scrollLengthIndicator.setPosition(0, 0);

		}
		if (mShowScrollLengthIndicator) {
			attachChild(scrollLengthIndicator);
		}
		bgScrolleLayerToAttach = new Rectangle(0, 0, getWidth(), getHeight(), ResourceManager.getInstance().engine
				.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				mParentScene.registerTouchArea(bgScrolleLayerToAttach);
				super.onAttached();
			}

			@Override
			public void onDetached() {

				mParentScene.unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				// Unlike the item check, the left and top edges are excluded here.
				if (Scroller.this.getX() + Scroller.this.getWidth() >= pSceneTouchEvent.getX()
						&& Scroller.this.getX() < pSceneTouchEvent.getX()
						&& Scroller.this.getY() < pSceneTouchEvent.getY()
						&& Scroller.this.getY() + Scroller.this.getHeight() > pSceneTouchEvent.getY()
						&& mRegisterTouch) {
					mSurfaceScrollDetector.onTouchEvent(pSceneTouchEvent);
					return true;
				} else {
					return false;
				}
			}
		};

		// Alpha 0 keeps the background invisible while it still takes drags that land between
		// items.
		bgScrolleLayerToAttach.setColor(0.5f, 0.5f, 0.5f, 0);
		if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL) {
			bgScrolleLayerToAttach.setPosition(mCurrentCoord, 0);
		} else {
			bgScrolleLayerToAttach.setPosition(0, mCurrentCoord);
		}

		int lineNumber;
		// Ceiling division: 7 items with 3 per row give 3 rows.
		if (mItemArrayList.size() % mParallelNoOfItem == 0) {
			lineNumber = mItemArrayList.size() / mParallelNoOfItem;
		} else {
			lineNumber = mItemArrayList.size() / mParallelNoOfItem + 1;
		}

		int scrollerLength;
		if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL) {
			// Every row uses item 0's size plus padding: 3 rows of 100-wide items with padding 40
			// give 420.
			scrollerLength = (int) (lineNumber * (mItemArrayList.get(0).getWidth() + mPadding));
		} else {
			scrollerLength = (int) (lineNumber * (mItemArrayList.get(0).getHeight() + mPadding));
		}
		for (int i = 0; i < mItemArrayList.size(); i++) {
			int rowNo = i / mParallelNoOfItem;
			int columnNo = i % mParallelNoOfItem;
			if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL) {
				// Centres each item in its cell; with pitch 140 and item width 100, row 1 gets x =
				// 1.5 * 140 - 50 = 160. Across the axis, the background size is split evenly among
				// the items in a row.
				mItemArrayList.get(i).setPosition((rowNo + 0.5f) * (scrollerLength / lineNumber)
						- mItemArrayList.get(i).getWidth() / 2,
						(columnNo + 0.5f) * (bgScrolleLayerToAttach.getHeight() / mParallelNoOfItem)
								- mItemArrayList.get(i).getHeight() / 2);
			} else {
				mItemArrayList.get(i).setPosition((columnNo + 0.5f) * (bgScrolleLayerToAttach.getWidth() / mParallelNoOfItem)
						- mItemArrayList.get(i).getWidth() / 2,
						(rowNo + 0.5f) * (scrollerLength / lineNumber) - mItemArrayList.get(i).getHeight() / 2);
			}
			bgScrolleLayerToAttach.attachChild(mItemArrayList.get(i));
		}
		attachChild(bgScrolleLayerToAttach);

		if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL) {
			// Only the scroll-axis length is stretched to the content; the cross-axis size stays
			// the viewport's, which the layout above relied on.
			bgScrolleLayerToAttach.setWidth(scrollerLength);
		} else {
			bgScrolleLayerToAttach.setHeight(scrollerLength);
		}
		addExtraFunctionality(this);

	}

}
