/*
 * Loads the native library once when the class is first initialized, registers the activity with
 * VSHelper only after the base onCreate has run, and supplies VSGLSurfaceView as the engine's
 * view.
 */
package com.lantenor.vs.uc;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The launcher activity: loads the native game, shows its view and hands itself to VSHelper.
 */
public class Main extends Cocos2dxActivity {

	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VSHelper.setMainActivity(this);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		return new VSGLSurfaceView(this);
	}
}
