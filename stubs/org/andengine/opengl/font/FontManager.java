// Stand-in for AndEngine (not served by any registry): the manager of fonts; loading is tracked by each font.
package org.andengine.opengl.font;

public class FontManager {
}
