// Stand-in for AndEngine (not served by any registry): a texture; loading only sets a flag, as nothing is uploaded.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();

	boolean isLoadedToHardware();
}
