package com.chinaMobile;

import android.content.Context;
import android.util.Log;

/** Stand-in for China Mobile's analytics agent: each call is logged and nothing is kept or sent. */
public class MobileAgent {
	public static void onResume(Context context) {
		Log.i("MobileAgent", "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i("MobileAgent", "onPause " + context.getClass().getSimpleName());
	}
}
