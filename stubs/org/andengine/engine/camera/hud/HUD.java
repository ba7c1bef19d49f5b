// Stand-in for AndEngine (not served by any registry): a scene over the camera's view that gets touches first.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
