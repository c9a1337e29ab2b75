/*
 * Checks the game's device jobs by starting the activity through GameTest.start() and reading the
 * results back from Robolectric's shadows of the Android services: the version text, the
 * clipboard, accelerometer shakes, a local notification scheduled by alarm, view intents for web
 * and pay URLs, and the device id. Native game callbacks land in ShadowOPJ2CUtil.calls, which
 * GameTest clears before each test. Work that the game posts to the UI thread only runs once a
 * test idles the main looper, so those tests idle it before they assert.
 */
package com.alratec.OnePiece.QiHoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alratec.OnePiece2dx.util.ShadowOPJ2CUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

/** Version, clipboard, shake, local notifications, URLs and device id. */
public class DeviceJobsTest extends GameTest {
	/**
	 * The Robolectric application whose system services the game itself uses, so the shadows of
	 * those services see what the game did.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void versionComesFromResources() {
		start();
		assertEquals("1.0.0", OnePiece2dx.getInfoVer());
	}

	@Test
	public void clipBoardCopyPutsTheTextOnTheClipboard() {
		start();
		OnePiece2dx.clipBoardCopy("invite code 42");
		// Idling the main looper runs anything the game posted to the UI thread before the
		// clipboard is read.
		shadowOf(Looper.getMainLooper()).idle();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("invite code 42", clipboard.getText().toString());
	}

	/**
	 * Builds one accelerometer reading of x, y and z and delivers it to every listener registered
	 * with the shadow SensorManager; getDefaultSensor finds the accelerometer only if a test added
	 * one first.
	 */
	private void shake(SensorManager sensors, float x, float y, float z) {
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).build());
	}

	@Test
	public void shakeAboveTheGamesThresholdCallsTheGame() {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// Robolectric's SensorManager has no accelerometer unless one is added, so it is added
		// before start() to give the game something to register for.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		start();
		// In each pair of readings the first must stay under the game's shake rule for this
		// valuesOfSensors and the second must pass it, so calls stays empty after the first and
		// gets one entry after the second.
		ShadowOPJ2CUtil.valuesOfSensors = 20;
		game.listenToSensor();
		shake(sensors, 0, 9.8f, 19);
		assertEquals(Collections.emptyList(), ShadowOPJ2CUtil.calls);
		shake(sensors, 0, -21, 0);
		assertEquals(Arrays.asList("SensorCallBack[]"), ShadowOPJ2CUtil.calls);

		// The readings after the change are checked by count only, because the one call from the
		// first round is still in the list.
		ShadowOPJ2CUtil.valuesOfSensors = 31;
		game.listenToSensor();
		shake(sensors, 0, 9.8f, 13);
		assertEquals(1, ShadowOPJ2CUtil.calls.size());
		shake(sensors, 15, 9.8f, 0);
		assertEquals(2, ShadowOPJ2CUtil.calls.size());
	}

	@Test
	public void localNotificationIsScheduledReplacedCancelledAndPosted() throws Exception {
		start();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Two pushes leave one alarm, so the second push replaces the first, and its 600 seconds
		// set the trigger time to 600 * 1000 = 600000 ms after elapsedRealtime.
		game.localNotificationPush(60, "first");
		game.localNotificationPush(600, "energy is full");
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type);
		// Robolectric's clock does not move on its own, so elapsedRealtime read after the push
		// still equals the value the game used.
		assertEquals(SystemClock.elapsedRealtime() + 600 * 1000, alarm.triggerAtTime);

		// Sending the alarm's PendingIntent plays the alarm going off, and idling runs the work
		// that posts the notification.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification posted = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals(game.getString(R.string.app_name), shadowOf(posted).getContentTitle());
		assertEquals("energy is full", shadowOf(posted).getContentText());
		assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// A tap on the notification reopens the game activity.
		Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(OnePiece2dx.class.getName(), tap.getComponent().getClassName());

		// Cancelling removes the scheduled alarm, so none is left.
		game.localNotificationCancel();
		assertEquals(0, alarms.getScheduledAlarms().size());
	}

	@Test
	public void openURLAndAlipayWebPayViewTheUrl() {
		start();
		game.openURL("http://localhost/news");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://localhost/news"), view.getData());
		// The pay URL goes out as the same view intent, so only its data is checked.
		game.AlixPayWeb("http://localhost/pay");
		assertEquals(Uri.parse("http://localhost/pay"), shadowOf(game).getNextStartedActivity().getData());
	}

	@Test
	public void deviceIdHashesAndroidIdImeiAndSimSerialOrNullText() {
		start();
		// The phone-state permission is granted so that reading the IMEI and SIM serial is
		// allowed.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// With no Android ID, IMEI or SIM serial set, each part reads as the text "null", and the
		// expected UUID hashes that text three times.
		assertEquals(new UUID("null".hashCode(), ((long) "null".hashCode() << 32) | "null".hashCode()).toString(),
				OnePiece2dx.getDeviceID());

		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("356938035643809");
		shadowOf(phone).setSimSerialNumber("8986001");
		// The int hash is widened to long before the OR, so a negative serial hash would fill the
		// upper 32 bits with ones; the expected value repeats the exact expression the device id
		// must match.
		assertEquals(new UUID("a1b2c3".hashCode(),
				((long) "356938035643809".hashCode() << 32) | "8986001".hashCode()).toString(),
				OnePiece2dx.getDeviceID());
	}
}
