/*
 * Robolectric tests that launch Main and then check the app's behaviour through VSHelper's static
 * calls: the focused game view, the exit dialog, the spinner, copying data folders and their
 * fallbacks, the version, device and network reports, and that network notices queue behind
 * earlier GL-thread work. Most tests call start() first, because Main registers itself with
 * VSHelper in onCreate. deviceAndOs skips it, since it reads only Build fields.
 */
package com.lantenor.vs.uc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Resolving the launcher intent first also proves that the manifest's launch activity is Main.
	 * setup() then takes the activity through create, start and resume.
	 */
	private Main start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lantenor.vs.uc");
		assertEquals(Main.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(Main.class, launch).setup().get();
	}

	private ViewGroup content(Main main) {
		return main.findViewById(android.R.id.content);
	}

	@Test
	public void startShowsTheFocusedGameView() {
		ViewGroup content = content(start());
		assertTrue(content.getChildAt(0) instanceof VSGLSurfaceView);
		assertTrue(content.getChildAt(0).isFocused());
	}

	/**
	 * Sends a full down-then-up Back press and returns the newest dialog Robolectric recorded,
	 * which these tests take to be the exit dialog.
	 */
	private AlertDialog pressBack(Main main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void backOpensTheExitDialogThatKillsOnlyOnConfirm() {
		Main main = start();
		// Declining must neither kill the process nor finish the activity.
		pressBack(main).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs any work the click posted to the main looper before the checks read its effects.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(main.isFinishing());
		// A second Back press opens a fresh dialog, and confirming it must kill this process.
		pressBack(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void spinnerShowsOnceAtTopRightAndHides() {
		ViewGroup content = content(start());
		// Two shows in a row must add only one bar, so the content holds 2 children: the game view
		// and a single spinner.
		VSHelper.showActivityCircle();
		VSHelper.showActivityCircle();
		// Idling lets any show posted to the main thread run before the children are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, content.getChildCount());
		ProgressBar bar = (ProgressBar) content.getChildAt(1);
		assertEquals(Gravity.RIGHT | Gravity.TOP, ((FrameLayout.LayoutParams) bar.getLayoutParams()).gravity);
		// After hiding, only the game view is left.
		VSHelper.hideActivityCircle();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void dataFolderIsCopiedFromTheAssets() throws Exception {
		start();
		VSHelper.setDocumentPath(tmp.getRoot().getPath());
		String res = VSHelper.setUpDataPath("res");
		assertEquals(tmp.getRoot().getPath() + "/res", res);
		// These expected contents assume that the asset folder res holds a.txt and b.txt with
		// these lines.
		assertEquals("alpha\n", Files.readString(new File(res, "a.txt").toPath()));
		assertEquals("beta\n", Files.readString(new File(res, "b.txt").toPath()));
	}

	@Test
	public void dataFolderFallsBack() throws Exception {
		start();
		// A null document path and a path naming a regular file both make setUpDataPath return the
		// bare folder name.
		VSHelper.setDocumentPath(null);
		assertEquals("res", VSHelper.setUpDataPath("res"));
		VSHelper.setDocumentPath(tmp.newFile().getPath());
		assertEquals("res", VSHelper.setUpDataPath("res"));
		// With a real directory but no such asset folder, the joined path is still returned, yet
		// nothing is created.
		VSHelper.setDocumentPath(tmp.getRoot().getPath());
		assertEquals(tmp.getRoot().getPath() + "/none", VSHelper.setUpDataPath("none"));
		assertFalse(new File(tmp.getRoot(), "none").exists());
	}

	@Test
	public void cacheDirIsTheActivitys() {
		Main main = start();
		assertEquals(main.getCacheDir().getAbsolutePath(), VSHelper.getCacheDir());
	}

	@Test
	public void versionIsTheManifestsVersionName() {
		start();
		// Expects the manifest's versionName to be 1.0.
		assertEquals("1.0", VSHelper.getVersion());
	}

	@Test
	public void deviceAndOs() {
		ShadowBuild.setManufacturer("Maker");
		ShadowBuild.setModel("Phone1");
		ShadowBuild.setVersionRelease("4.4");
		// The device string is manufacturer and model joined with no separator, and the OS string
		// is "android", a space, then the release.
		assertEquals("MakerPhone1", VSHelper.getDevice());
		assertEquals("android 4.4", VSHelper.getOS());
	}

	@Test
	public void reachabilityFollowsTheActiveNetwork() {
		Main main = start();
		// Robolectric starts with an active network, so reachability is true until the active
		// network info is cleared.
		assertTrue(VSHelper.checkNetworkReachability());
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertFalse(VSHelper.checkNetworkReachability());
	}

	private boolean logged(String msg) {
		// True if any message under the log tag "game" equals msg exactly.
		return ShadowLog.getLogsForTag("game").stream().anyMatch(item -> item.msg.equals(msg));
	}

	@Test
	public void networkNoticesRunOnTheGLThread() throws Exception {
		start();
		CountDownLatch release = new CountDownLatch(1);
		CountDownLatch done = new CountDownLatch(1);
		// This task holds the single GL thread until release opens, so both notices queue behind
		// it and cannot have logged by the first assertion.
		Cocos2dxHelper.runOnGLThread(() -> {
			try {
				release.await();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		});
		VSHelper.NetworkConnected();
		VSHelper.NetworkDisconnected();
		// Queued after both notices on the same thread, so once done opens they have already run.
		Cocos2dxHelper.runOnGLThread(done::countDown);
		assertFalse(logged("onNetworkConnected") || logged("onNetworkDisconnected"));
		release.countDown();
		done.await();
		assertTrue(logged("onNetworkConnected") && logged("onNetworkDisconnected"));
	}
}
