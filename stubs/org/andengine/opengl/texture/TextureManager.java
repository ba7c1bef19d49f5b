// Stand-in for AndEngine (not served by any registry): the manager of textures; loading is tracked by each texture.
package org.andengine.opengl.texture;

public class TextureManager {
}
