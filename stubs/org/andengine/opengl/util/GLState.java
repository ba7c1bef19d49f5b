// Stand-in for AndEngine (not served by any registry): the GL state a draw override may change; nothing is drawn, so these do nothing.
package org.andengine.opengl.util;

public class GLState {
	public void pushProjectionGLMatrix() {
	}

	public void popProjectionGLMatrix() {
	}

	public void enableScissorTest() {
	}

	public void disableScissorTest() {
	}
}
