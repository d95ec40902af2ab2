package com.ck.android.app;

import android.content.Context;
import android.util.Log;

/** Stand-in for the publisher SDK's sign-in: answers InitSuccess. */
public class InitHelper {
	public InitHelper(Context context) {
	}

	public void initSDK(String appKey, String secretKey, InitResultListener listener) {
		Log.i("InitHelper", "initSDK " + appKey);
		listener.InitSuccess();
	}
}
