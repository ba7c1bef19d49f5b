// Stand-in for AndEngine (not served by any registry): the view the game is shown in; nothing is rendered, it hands its touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setEngine(Engine pEngine) {
		mEngine = pEngine;
	}

	/** Always takes the event once joined to an engine, so that the moves and the up of a gesture come here too. */
	@Override
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		if(mEngine == null) {
			return false;
		}
		mEngine.onTouch(this, pMotionEvent);
		return true;
	}
}
