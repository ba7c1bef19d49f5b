// Stand-in for AndEngine's TexturePacker extension (not served by any registry): a region of a texture pack.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {
	public TexturePackerTextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight) {
		super(pTexture, pTextureX, pTextureY, pWidth, pHeight);
	}
}
