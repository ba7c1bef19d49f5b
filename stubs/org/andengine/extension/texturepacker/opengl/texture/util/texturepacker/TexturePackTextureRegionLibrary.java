// Stand-in for AndEngine's TexturePacker extension (not served by any registry): the regions of a texture pack by id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

public class TexturePackTextureRegionLibrary {
	private final HashMap<Integer, TexturePackerTextureRegion> mIDMapping = new HashMap<Integer, TexturePackerTextureRegion>();

	void put(int pID, TexturePackerTextureRegion pTexturePackerTextureRegion) {
		mIDMapping.put(pID, pTexturePackerTextureRegion);
	}

	/** @return the region with id pID, or null. */
	public TexturePackerTextureRegion get(int pID) {
		return mIDMapping.get(pID);
	}

	public HashMap<Integer, TexturePackerTextureRegion> getIDMapping() {
		return mIDMapping;
	}
}
