/*
 * Robolectric tests of CommonActivity's static entry points, each run against a freshly set-up
 * Game: the quit dialog and its two buttons, the daily push alarm that OK schedules, notice toasts
 * by code, and the order of device-id fallbacks. The static calls are expected to do their UI work
 * through the main looper, so each test idles it before checking.
 */
package com.nhncorp.skundeadck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.common.libs.CommonActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {
	private Game game;

	@Before
	public void startGame() {
		// setup runs create, start and resume, so dialogs and system services belong to a live
		// activity in every test.
		game = Robolectric.buildActivity(Game.class).setup().get();
	}

	/**
	 * Opens the quit dialog with coin "120" and checks both its message and that Game kept the
	 * first argument as coin; both button tests start from here.
	 */
	private AlertDialog quitDialog() {
		CommonActivity.quitGame("120", "5", "0");
		// Without this idle, the dialog posted by quitGame would not exist yet and
		// getLatestAlertDialog would return null.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView message = dialog.findViewById(android.R.id.message);
		assertEquals(game.getString(R.string.exitmsg), message.getText().toString());
		assertEquals("120", game.coin);
		return dialog;
	}

	@Test
	public void quitOkSchedulesPushWhoseAlarmPostsNotificationAndEndsGame() {
		// OK is expected to finish the activity, kill the process and schedule the push checked
		// below.
		quitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

		// Firing the scheduled alarm delivers its broadcast to LocalPush, so this follows the push
		// from scheduling through to the posted notification.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
		alarms.fireAlarm(alarm);
		// The idle lets the fired broadcast reach onReceive.
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		// The text is picked at random from pushTxt, so the test checks membership instead of one
		// fixed string.
		String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		assertTrue(text, Arrays.asList(game.getResources().getStringArray(R.array.pushTxt)).contains(text));
		assertEquals(SplashActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void quitCancelKeepsGameRunning() {
		AlertDialog dialog = quitDialog();
		// Cancel is expected to close the dialog, keep the game running and schedule no alarm:
		// only OK sets up the push.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
		assertNull(shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
	}

	@Test
	public void noticeShowsToastForKnownCodeOnly() {
		// Code "6" is expected to toast the network-failure text, while "8" toasts nothing.
		CommonActivity.showNotice("6");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络连接失败，请检查网络！", ShadowToast.getTextOfLatestToast());

		// reset clears the first toast, so the null below proves that "8" showed none.
		ShadowToast.reset();
		CommonActivity.showNotice("8");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void deviceIdFallsBackFromTelephonyToSystemToSecure() {
		// Without READ_PHONE_STATE the telephony id could not be read and the first check would
		// fall through.
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "secure-id");
		// A telephony id stands even when there is no System ANDROID_ID.
		assertEquals("860000000000001", CommonActivity.getDeviceId_2());

		// With no telephony id and no System ANDROID_ID set yet, the Secure value is expected.
		shadowOf(tm).setDeviceId(null);
		assertEquals("secure-id", CommonActivity.getDeviceId_2());

		// Once System holds a value it wins over Secure, so the expected order is telephony, then
		// System, then Secure.
		Settings.System.putString(game.getContentResolver(), Settings.System.ANDROID_ID, "system-id");
		assertEquals("system-id", CommonActivity.getDeviceId_2());
	}
}
