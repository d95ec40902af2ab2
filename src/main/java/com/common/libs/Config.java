/*
 * Walks the asset XML once, copying the trimmed text of every channel or flurryAppid start tag, at
 * any depth, into the matching static field. A field stays null until loadConfig has run and while
 * its element is absent, and a repeated element leaves its last value.
 */
package com.common.libs;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Values read from assets/config.xml, one element each: channel and flurryAppid.
 */
public class Config
{
	public static String channel;
	public static String flurryAppid;

	public static void loadConfig(Context context) throws XmlPullParserException
	{
		try
		{
			InputStream in = context.getAssets().open("config.xml");
			try
			{
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				while (parser.next() != XmlPullParser.END_DOCUMENT)
				{
					if (parser.getEventType() != XmlPullParser.START_TAG)
						continue;
					if ("channel".equals(parser.getName()))
						channel = parser.nextText().trim();
					else if ("flurryAppid".equals(parser.getName()))
						flurryAppid = parser.nextText().trim();
				}
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			// A missing asset or a read failure is only printed, so the caller gets no exception
			// and the fields keep earlier values; malformed XML instead reaches the caller as
			// XmlPullParserException.
			e.printStackTrace();
		}
	}
}
