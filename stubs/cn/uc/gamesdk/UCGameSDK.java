// Stand-in for the game platform SDK: a plain exit dialog; leaving answers -702, staying -703.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;

public class UCGameSDK {

	private static final UCGameSDK sdk = new UCGameSDK();

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> listener.callback(-702, "exit"))
				.setNegativeButton("Stay", (dialog, which) -> listener.callback(-703, "stay"))
				.show();
	}
}
