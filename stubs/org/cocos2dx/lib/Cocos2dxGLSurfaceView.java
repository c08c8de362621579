// Stand-in for the Cocos2d-x engine's view: takes focus and consumes Back and Menu, which the
// engine hands to the game; renders nothing.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		// Consumed without reaching any game code, unlike the engine.
		return pKeyCode == KeyEvent.KEYCODE_BACK || pKeyCode == KeyEvent.KEYCODE_MENU
				|| super.onKeyDown(pKeyCode, pKeyEvent);
	}
}
