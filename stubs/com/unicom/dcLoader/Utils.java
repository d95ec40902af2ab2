package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** Stand-in for China Unicom's billing SDK: answers unpaid (flag 2) unless a test has set it paid (flag 9). */
public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, String orderid);
	}

	private static final Utils instance = new Utils();
	private static boolean paid;

	public static Utils getInstances() {
		return instance;
	}

	/** Called by tests only. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public void init(Activity activity, String appId, String cpCode, String cpId, String company, String phone,
			String game, String uid, UnipayPayResultListener listener) {
		Log.i("Unipay", "init " + appId);
	}

	public int setBaseInfo(Context context, boolean otherPays, boolean online, String url) {
		return 0;
	}

	public void pay(Context context, String paycode, String vacCode, String name, String price, String orderId,
			UnipayPayResultListener listener) {
		Log.i("Unipay", "pay " + paycode + " " + name + " " + price + " " + orderId);
		listener.PayResult(paycode, paid ? 9 : 2, orderId);
	}
}
