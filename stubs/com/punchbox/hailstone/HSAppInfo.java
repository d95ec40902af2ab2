package com.punchbox.hailstone;

import android.content.Context;

/** Stand-in for the HS analytics SDK's app description: holds what it is given. */
public class HSAppInfo {
	final String accessId;
	final String channel;

	public HSAppInfo(Context context, String accessId, String secretKey, String channel, String extra) {
		this.accessId = accessId;
		this.channel = channel;
	}
}
