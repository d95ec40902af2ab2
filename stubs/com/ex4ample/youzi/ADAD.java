package com.ex4ample.youzi;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad component: logs that it started and shows nothing. */
public class ADAD {
	public static void GOGOGO(Context context) {
		Log.i("ADAD", "ad component started for " + context.getPackageName());
	}
}
