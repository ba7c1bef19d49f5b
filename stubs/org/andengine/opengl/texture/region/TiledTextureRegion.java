// Stand-in for AndEngine (not served by any registry): a list of tile regions on one texture; position and size are those of the first tile.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(ITexture pTexture, ITextureRegion... pTextureRegions) {
		mTexture = pTexture;
		mTextureRegions = pTextureRegions;
	}

	/** Cuts pWidth x pHeight at pTextureX, pTextureY into pTileColumns x pTileRows tiles, row by row. */
	public static TiledTextureRegion create(ITexture pTexture, int pTextureX, int pTextureY, int pWidth, int pHeight, int pTileColumns, int pTileRows) {
		final float tileWidth = (float) pWidth / pTileColumns;
		final float tileHeight = (float) pHeight / pTileRows;
		final ITextureRegion[] textureRegions = new ITextureRegion[pTileColumns * pTileRows];
		for(int row = 0; row < pTileRows; row++) {
			for(int column = 0; column < pTileColumns; column++) {
				textureRegions[row * pTileColumns + column] = new TextureRegion(pTexture, pTextureX + column * tileWidth, pTextureY + row * tileHeight, tileWidth, tileHeight);
			}
		}
		return new TiledTextureRegion(pTexture, textureRegions);
	}

	@Override
	public int getTileCount() {
		return mTextureRegions.length;
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public float getTextureX() {
		return mTextureRegions[0].getTextureX();
	}

	@Override
	public float getTextureY() {
		return mTextureRegions[0].getTextureY();
	}

	@Override
	public float getWidth() {
		return mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return mTextureRegions[0].getHeight();
	}
}
