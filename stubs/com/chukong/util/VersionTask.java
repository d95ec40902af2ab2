package com.chukong.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Stand-in for the update service's client. The service's base address is the system property
 * update.base.url, by default on this machine; it answers {"versionCode": N, "url": "..."}.
 * A newer version code than the installed one is handed to the VersionHandler.
 */
public class VersionTask {
	private static final String TAG = "VersionTask";
	private final String url;
	private final Context context;
	private final VersionHandler handler;

	public VersionTask(String url, Context context, VersionHandler handler) {
		this.url = url;
		this.context = context;
		this.handler = handler;
	}

	/** The check address of this app and channel; debug is not used by this stand-in. */
	public static String getVersionInstall(Context context, String appId, String channel, boolean debug) {
		String base = System.getProperty("update.base.url", "http://127.0.0.1:8765/version");
		return base + "?appid=" + Uri.encode(appId) + "&channel=" + Uri.encode(channel);
	}

	public void execute() {
		Log.i(TAG, "checking " + url);
		new Thread(new Runnable() {
			public void run() {
				check();
			}
		}).start();
	}

	private void check() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(3000);
			InputStream in = connection.getInputStream();
			JSONObject reply = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
			int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			int offered = reply.getInt("versionCode");
			Log.i(TAG, "installed " + installed + ", offered " + offered);
			if (offered > installed) {
				handler.obtainMessage(offered, reply.getString("url")).sendToTarget();
			}
		} catch (Exception e) {
			Log.i(TAG, "no update: " + e);
		}
	}
}
