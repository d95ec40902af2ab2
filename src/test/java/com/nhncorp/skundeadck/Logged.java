/*
 * Copies the message text of each Robolectric log item under the tag, in logged order; a tag with
 * nothing logged gives an empty list.
 */
package com.nhncorp.skundeadck;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** The messages logged under one tag during the current test. */
class Logged {
	static List<String> under(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
