package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

/** Stand-in for China Telecom's billing SDK: answers payFailed unless a test has set it paid. */
public class EgamePay {
	private static boolean paid;

	/** Called by tests only. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public static void pay(Activity activity, String code, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + code);
		if (paid) {
			listener.paySuccess(code);
		} else {
			listener.payFailed(code, -1);
		}
	}
}
