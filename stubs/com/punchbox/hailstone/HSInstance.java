package com.punchbox.hailstone;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the HS analytics and redeem-code service: analytics calls are logged with their
 * values; a redeem code is held, with its item number, only when a test adds it, and redeems once.
 */
public class HSInstance {
	private static final String TAG = "HSInstance";
	public static final int CODE_UNKNOWN = 1;
	private static final Map<String, Integer> codes = new HashMap<String, Integer>();

	public static void initialized(HSAppInfo info) {
		Log.i(TAG, "initialized " + info.accessId + " channel " + info.channel);
	}

	public static void setIsLogEnabled(boolean enabled) {
		Log.i(TAG, "setIsLogEnabled " + enabled);
	}

	public static void startSession() {
		Log.i(TAG, "startSession");
	}

	public static void roleLogin(String account, String role, String name, int level) {
		Log.i(TAG, "roleLogin " + account + " " + role + " " + name + " " + level);
	}

	public static void roleLogout(String account, String role, String name, int level, long playTime) {
		Log.i(TAG, "roleLogout " + account + " " + role + " " + name + " " + level + " " + playTime);
	}

	public static void shopTrade(String account, String orderId, String name, int item, int type, int count, int price) {
		Log.i(TAG, "shopTrade " + account + " " + orderId + " " + name + " " + item + " " + type + " " + count + " " + price);
	}

	/** Called by tests only: the service then holds this code for this item. */
	public static void addRedeemCode(String code, int item) {
		codes.put(code, item);
	}

	public static void redeemWithCode(String code, HSRedeemListener listener) {
		Integer item = codes.remove(code);
		if (item == null) {
			listener.RedeemFailed(CODE_UNKNOWN, "unknown code " + code);
		} else {
			listener.RedeemSuccess(item);
		}
	}
}
