// Stand-in for AndEngine (not served by any registry): texture filtering options, held only.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();

	private TextureOptions() {
	}
}
