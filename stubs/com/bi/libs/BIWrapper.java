package com.bi.libs;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the BI analytics library: the call is logged and nothing is kept or sent. */
public class BIWrapper {
	public static void Init(Activity activity) {
		Log.i("BIWrapper", "Init " + activity.getClass().getSimpleName());
	}
}
