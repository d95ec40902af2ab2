package com.bi.libs;

import android.content.Context;

import com.flurry.android.FlurryAgent;

/** Stand-in for the BI library's Flurry wrapper: hands each call on to FlurryAgent. */
public class Flurry {
	public static void onStart(Context context, String appId) {
		FlurryAgent.onStartSession(context, appId);
	}

	public static void onEnd(Context context) {
		FlurryAgent.onEndSession(context);
	}
}
