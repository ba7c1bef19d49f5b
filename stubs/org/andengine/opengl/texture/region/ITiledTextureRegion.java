// Stand-in for AndEngine (not served by any registry): a texture region made of equal tiles, sized like one tile.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
