/*
 * Shows and hides a progress spinner over an activity's content, driven by messages whose what
 * field picks the action; other what values are ignored. The activity is held weakly so the
 * handler does not keep it alive. The current bar is kept in a field so that hide removes exactly
 * the view that show added.
 */
package com.lantenor.vs.uc;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

public class VSHandler extends Handler {

	public static final int HANDLER_SHOW_ACTIVITY_CIRCLE = 1;
	public static final int HANDLER_HIDE_ACTIVITY_CIRCLE = 2;
	
	private WeakReference<Activity> activity;
	
	private ProgressBar progressBar;
	
	/**
	 * The no-argument Handler constructor binds to the constructing thread's looper, so messages
	 * are handled on that thread.
	 */
	public VSHandler(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case HANDLER_SHOW_ACTIVITY_CIRCLE:{
			showActivityCircle();
			break;
		}
		case HANDLER_HIDE_ACTIVITY_CIRCLE:{
			hideActivityCircle();
			break;
		}
		}
	}
	
	private void showActivityCircle() {
		Activity theActivity = activity.get();
		if (theActivity != null) {
			// Nulled on hide, so the next show creates a fresh bar; a show while it is up leaves it.
			if (progressBar == null) {
				progressBar = new ProgressBar(theActivity);
				FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				param.gravity = Gravity.RIGHT|Gravity.TOP;
				// addContentView layers the bar over the existing content in the top-right corner
				// instead of replacing the layout.
				theActivity.addContentView(progressBar, param);
			}
		}
	}
	
	public void hideActivityCircle() {
		Activity theActivity = activity.get();
		if (theActivity != null && progressBar != null) {
			// The parent is the container addContentView placed the bar in.
			ViewGroup viewGroup = (ViewGroup) progressBar.getParent();
			viewGroup.removeView(progressBar);
			progressBar = null;
		}
	}
}
