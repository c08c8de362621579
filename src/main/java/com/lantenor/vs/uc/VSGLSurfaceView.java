/*
 * Intercepts the back key on the game's GL surface view and hands it to the UC game SDK's exit
 * flow, killing the process when the callback reports -702. Every key, back included, still goes
 * on to the Cocos2dx parent handler afterwards.
 */
package com.lantenor.vs.uc;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class VSGLSurfaceView extends Cocos2dxGLSurfaceView {

	public VSGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		switch (pKeyCode) {
        case KeyEvent.KEYCODE_BACK:
    		// The cast requires the view to be built with an Activity as its context; otherwise
    		// pressing back throws ClassCastException.
    		UCGameSDK.defaultSDK().exitSDK((Activity)this.getContext(), new UCCallbackListener<String>(){
    			@Override
    			public void callback(int statuscode, String data) {
    				// -702: the user confirmed leaving the platform
    				if (-702 == statuscode) {
    					android.os.Process.killProcess(android.os.Process.myPid());
    				}
    			}});
            break;
		}
		return super.onKeyDown(pKeyCode, pKeyEvent);
	}

}
