package cn.cmgame.billing.api;

import android.app.Activity;
import android.util.Log;

/** Stand-in for China Mobile's game billing SDK: answers unpaid (2) unless a test has set it paid (1). */
public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	private static boolean paid;

	/** Called by tests only. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public static void initializeApp(Activity activity, String game, String company, String phone) {
		Log.i("GameInterface", "initializeApp " + game);
	}

	public static void doBilling(Activity activity, boolean useSms, boolean repeated, String index, String order,
			IPayCallback callback) {
		Log.i("GameInterface", "doBilling " + index);
		callback.onResult(paid ? 1 : 2, index, null);
	}
}
