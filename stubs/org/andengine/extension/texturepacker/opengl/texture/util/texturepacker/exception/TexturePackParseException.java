// Stand-in for AndEngine's TexturePacker extension (not served by any registry): a texture pack that cannot be read.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

public class TexturePackParseException extends Exception {
	private static final long serialVersionUID = 1L;

	public TexturePackParseException(String pMessage) {
		super(pMessage);
	}

	public TexturePackParseException(String pMessage, Throwable pThrowable) {
		super(pMessage, pThrowable);
	}
}
