/*
 * addOnePush sets a one-shot wake-up alarm a day ahead, aimed back at this receiver. When the
 * alarm fires, onReceive picks a random line of pushTxt and posts it as a notification that opens
 * SplashActivity. addOnePush reads CommonActivity.instance, so it may only be called once that
 * field holds a live context. The two halves share no state beyond the receiver Intent itself.
 */
package com.common.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.libs.CommonActivity;
import com.nhncorp.skundeadck.R;
import com.nhncorp.skundeadck.SplashActivity;

import java.util.Random;

/**
 * Schedules one local notification a day after the game quits, and posts it when the alarm fires.
 */
public class LocalPush extends BroadcastReceiver
{
	private static final long DELAY = AlarmManager.INTERVAL_DAY;
	private static final String CHANNEL = "push";

	public static void addOnePush()
	{
		Context context = CommonActivity.instance;
		// Request code 0, the same component and FLAG_UPDATE_CURRENT give an equal PendingIntent
		// on every call, and AlarmManager.set replaces an alarm with an equal intent. Quitting
		// three times therefore leaves one push, timed a day after the last quit.
		PendingIntent alarm = PendingIntent.getBroadcast(context, 0, new Intent(context, LocalPush.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// From API 19 set is inexact, so the push may come somewhat later than exactly one day.
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DELAY, alarm);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String[] texts = context.getResources().getStringArray(R.array.pushTxt);
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class),
				PendingIntent.FLAG_IMMUTABLE);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel whose id already exists changes at most its name and description, so
		// this can run on every alarm; this constructor and the Builder below need API 26 or
		// higher.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL,
				context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		// An empty pushTxt array would make nextInt(0) throw IllegalArgumentException.
		Notification notification = new Notification.Builder(context, CHANNEL)
				.setSmallIcon(R.drawable.app_icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(texts[new Random().nextInt(texts.length)])
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		// The fixed id 1 makes a new push replace an unread earlier one instead of stacking.
		manager.notify(1, notification);
	}
}
