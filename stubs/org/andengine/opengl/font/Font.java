// Stand-in for AndEngine (not served by any registry): a typeface at a size, measured with android.graphics.Paint; nothing is rasterised.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;
	private final Paint mPaint = new Paint();
	private final float mLineHeight;

	public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mTexture = pTexture;
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
		final Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
		final float lineHeight = fontMetrics.descent - fontMetrics.ascent;
		mLineHeight = (lineHeight > 0) ? lineHeight : pSize;
	}

	public void load() {
		mTexture.load();
	}

	public void unload() {
		mTexture.unload();
	}

	public float getLineHeight() {
		return mLineHeight;
	}

	/** @return the width of pText on one line. */
	public float measureText(String pText) {
		return mPaint.measureText(pText);
	}
}
