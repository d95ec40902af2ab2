package com.bi.libs;

import android.content.Context;
import android.util.Log;

/** Stand-in for the BI library's Coco analytics: each call is logged and nothing is kept or sent. */
public class Coco {
	public static void onResume(Context context) {
		Log.i("Coco", "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i("Coco", "onPause " + context.getClass().getSimpleName());
	}
}
