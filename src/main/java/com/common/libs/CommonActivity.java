/*
 * Hosts the Unity native player and gives game code a bridge to Android through the static
 * instance set in onCreate. onCreate reads Config, initialises analytics and starts a background
 * version check. The lifecycle callbacks pass start, stop, pause and resume on to the analytics
 * wrappers. The static entry points quitGame and showNotice move their work onto the main thread,
 * through the handler or runOnUiThread, before touching UI. quitGame opens exitGame's confirm
 * dialog, and a confirmed exit schedules a local push and then kills the process.
 */
package com.common.libs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.bi.libs.BIWrapper;
import com.bi.libs.Coco;
import com.bi.libs.Flurry;
import com.chukong.util.VersionHandler;
import com.chukong.util.VersionTask;
import com.common.push.LocalPush;
import com.nhncorp.skundeadck.R;
import com.unity3d.player.UnityPlayerNativeActivity;

import org.xmlpull.v1.XmlPullParserException;

public class CommonActivity extends UnityPlayerNativeActivity 
{
	/**
	 * Set in onCreate, and every static method dereferences it, so none of them may be called
	 * before the activity has been created.
	 */
	public static CommonActivity instance=null;
	static 
	{
		// Runs once when the class loads, so the native library is loaded before any activity code
		// or the Unity player runs.
		System.loadLibrary("parkour");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		instance=this;
		try {
			// Config is read before the version URL is built because that URL uses Config.channel;
			// a parse error is only logged and startup carries on.
			Config.loadConfig(this);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		super.onCreate(savedInstanceState);
		BIWrapper.Init(this);
		// 版本更新
		VersionHandler vHandler = new VersionHandler(this);
		String url = VersionTask.getVersionInstall(this, "100068",Config.channel, false);
		new VersionTask(url, this, vHandler).execute();
		// The handler is bound to the main looper so quitGame can post UI work from other threads;
		// it exists only once onCreate has reached this line.
		handler =new Handler(getMainLooper());
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		Flurry.onStart(this, Config.flurryAppid);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Coco.onPause(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Flurry.onEnd(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Coco.onResume(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	
	public void exitGame() 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage(R.string.exitmsg);
		builder.setPositiveButton(R.string.game_ok,new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				quitApplication();
			}
		});
		builder.setNegativeButton(R.string.game_cancel,new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	public void quitApplication() 
	{
		// The push is scheduled before finish and killProcess because nothing after killProcess
		// gets to run.
		LocalPush.addOnePush();
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	private Handler handler;
	public String coin = "";
	public String stage = "";
	public String isFirst = "";

	public static void quitGame(final String coin, final String stage,
			final String isFirst) 
	{
		// The fields are written inside the posted runnable, so they change on the main thread
		// just before the dialog shows.
		instance.handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				instance.coin = coin;
				instance.stage = stage;
				instance.isFirst = isFirst;
				instance.exitGame();
			}
		});
	}

	/**
	 * 获取设备ID
	 */
	public static String getDeviceId_2() {
		TelephonyManager tm = (TelephonyManager) instance
				.getSystemService(Context.TELEPHONY_SERVICE);
		String secureId = Settings.Secure.getString(instance.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String systemId = android.provider.Settings.System.getString(
				instance.getContentResolver(),
				android.provider.Settings.System.ANDROID_ID);
		String telephonyId = tm.getDeviceId();

		// The telephony ID is preferred; an empty or null value falls back to the System
		// ANDROID_ID and then to the Secure ANDROID_ID, so the result can still be empty or null
		// when all three are.
		String uid = telephonyId;
		if ("".equals(uid) || uid == null)
			uid = systemId;
		if ("".equals(uid) || uid == null)
			uid = secureId;

		return uid;
	}

	public static void showNotice(final String type) {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
						 // type is parsed again for each comparison; each value from 0 to 7 picks
						 // one message, and any other number shows no toast.
						 if(Integer.valueOf(type)==0){
							 Toast.makeText(instance, "用户名重复，请重新输入！", Toast.LENGTH_LONG).show();
						 }else if(Integer.valueOf(type)==1){
						     Toast.makeText(instance, "用户名不允许为空！", Toast.LENGTH_LONG).show();
						 }else if(Integer.valueOf(type)==2){
							 Toast.makeText(instance, "用户名不允许超过5个汉字或10个英文字母或数组", Toast.LENGTH_LONG).show();
						 }else if(Integer.valueOf(type)==3){
							 Toast.makeText(instance, "用户名只允许有汉字、英文字母、数字组成", Toast.LENGTH_LONG).show();
						 }else if(Integer.valueOf(type)==4){
							 Toast.makeText(instance, "您输入的名字不合法，请重新输入", Toast.LENGTH_LONG).show();
						 }else if(Integer.valueOf(type)==5){
							 Toast.makeText(instance, "您输入的电话号不合法，请重新输入", Toast.LENGTH_LONG).show();
						 }else if(Integer.valueOf(type)==6){
							 Toast.makeText(instance, "网络连接失败，请检查网络！", Toast.LENGTH_LONG).show();
						 }else if(Integer.valueOf(type)==7){
							 Toast.makeText(instance, "网络异常，无法上传排行榜！", Toast.LENGTH_LONG).show();
						 }
			}
		});
	}
	public static void showCCPlay() 
	{
	}
	public static void showCCPlayAndForce()
	{
	}
	public static void  hideCCPlay() 
	{
	}
}
