package com.quararel.icecreamshakemaker.utility.scroller;

import org.andengine.entity.Entity;

/**
 * An entity with a width and height, meant to show its children only inside that rectangle.
 * Clipping happens while drawing, which the engine stand-in does not do, so here it only keeps the
 * size that Scroller sets and reads for its layout and touch bounds.
 */
public class ClippingEntity extends Entity {

	private float mWidth;
	private float mHeight;

	public ClippingEntity(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}
}
