package com.chukong.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Stand-in for the update service's dialog: offers the newer version (msg.what) at its download address (msg.obj). */
public class VersionHandler extends Handler {
	private final Context context;

	public VersionHandler(Context context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		final String download = (String) msg.obj;
		new AlertDialog.Builder(context)
				.setTitle("版本更新")
				.setMessage("发现新版本 " + msg.what + "，是否下载？")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(download)));
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
