/*
 * Static bridge between native game code and Android. It holds the main activity weakly and
 * answers queries about cache dir, version, device, OS and network. It copies asset folders into
 * the document path and forwards network changes to native code on the GL thread. setMainActivity
 * must come first: it creates the VSHandler that the spinner methods post to. getCacheDir,
 * getVersion and checkNetworkReachability throw NullPointerException if it was never called.
 */
package com.lantenor.vs.uc;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxHelper;

public class VSHelper {
	
	private static WeakReference<Main> mainActivity;
	private static VSHandler vsHandler;
 	
	private static String documentPath = null;
	
    public static void setMainActivity(Main activity) {
    	mainActivity = new WeakReference<Main>(activity);
    	// Each call replaces the handler, so later show and hide requests go to the new activity.
    	vsHandler = new VSHandler(activity);
    }

	public static native String getTDGAChannel();
	public static native String getTDGAAppKey();
	
    public static native void onNetworkConnected();
    private static native void onNetworkDisconnected();
    
	/* set up res data dir for cocos2dx, IMPORTANT!!! */
	public static String setUpDataPath(String dir) {
		// Falls back to the bare asset dir name whenever copying can't happen: no activity
		// registered, no document path set, activity collected, or any IOException.
		if (mainActivity == null) {return dir;}
		String dstDir = getDocumentPath();
		if (dstDir == null) {return dir;}
		// Example: document path /data/x and dir "res" give /data/x/res. Each name listed under
		// assets/res is copied there, replacing files of the same name.
		dstDir += File.separator + dir;
		try {
			Activity theActivity = mainActivity.get();
			if (theActivity == null) {return dir;}
			String[] fileList = theActivity.getAssets().list(dir);
			for (String file : fileList) {
				// copy file to document path
				InputStream is = theActivity.getAssets().open(dir + File.separator + file);
				// The directory is created inside the loop, so an empty asset folder creates
				// nothing yet still returns dstDir.
				File dstRes = new File(dstDir);
				if (!dstRes.exists()) {
					dstRes.mkdirs();
				}
				OutputStream fos = new FileOutputStream(dstDir + File.separator + file);
				byte[] buffer = new byte[1024];
				int count = 0;
				// Copies in 1024-byte chunks until read returns -1 at end of stream.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				is.close();
				fos.close();
			}
			return dstDir;
		} catch (IOException e) {
			return dir;
		}
	}
	
	public static String getDocumentPath() {
		return documentPath;
	}
	
	public static void setDocumentPath(String path) {
		documentPath = path;
	}

	/* returns application cache directory */
	public static String getCacheDir() {
		Activity theActivity = mainActivity.get();
		return theActivity == null ? "" : theActivity.getCacheDir().getAbsolutePath();
	}
	
	/* return application version name */
	public static String getVersion() {
		Activity theActivity = mainActivity.get();
		if (theActivity == null) {return "";}
		String versionName = "";
		try {
			versionName = theActivity.getPackageManager().getPackageInfo(
					theActivity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		return versionName;
	}
	
	public static String getDevice() {
		// No separator is added, so manufacturer "X" and model "Y" give "XY".
		return Build.MANUFACTURER + Build.MODEL;
	}
	
	public static String getOS() {
		return "android " + Build.VERSION.RELEASE;
	}
	
	public static void showActivityCircle() {
		if (vsHandler != null) {
			// Posted through the handler instead of run directly, so callers on any thread, such
			// as the GL thread, can request the spinner. Does nothing before setMainActivity.
			Message msg = new Message();
			msg.what = VSHandler.HANDLER_SHOW_ACTIVITY_CIRCLE;
			vsHandler.sendMessage(msg);
		}
	}
	
	public static void hideActivityCircle() {
		if (vsHandler != null) {
			Message msg = new Message();
			msg.what = VSHandler.HANDLER_HIDE_ACTIVITY_CIRCLE;
			vsHandler.sendMessage(msg);
		}
	}
	
	public static boolean checkNetworkReachability() {
		boolean reachable = false;
		Activity theActivity = mainActivity.get();
		if (theActivity != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) theActivity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// With no active network this is null and the result stays false. isAvailable only
			// reports that connectivity is possible, not that any host answers.
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null) {
				reachable = networkInfo.isAvailable();
			}
		}
		return reachable;
	}
	
	public static void NetworkDisconnected() {
		// The native callback is queued onto the GL thread so the engine receives it there, not on
		// the caller's thread.
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				onNetworkDisconnected();
			}
		});
	}
	
	public static void NetworkConnected() {
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				onNetworkConnected();
			}
		});
	}
    
}
