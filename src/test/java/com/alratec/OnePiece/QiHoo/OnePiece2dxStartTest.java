/*
 * Drives one game activity through its lifecycle with the ActivityController of GameTest.start().
 * The test checks that starting fills the static instance and the Weibo API fields, registers the
 * accelerometer listener, holds the wake lock and logs a resume to TalkingData. It then checks
 * that pausing undoes the listener and the wake lock, and that destroying reaches Matrix.destroy.
 */
package com.alratec.OnePiece.QiHoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;
import org.robolectric.shadows.ShadowSensor;

/** Android creates, starts, resumes, pauses, stops and destroys the game activity. */
public class OnePiece2dxStartTest extends GameTest {

	@Test
	public void startSetsUpTheGameAndPauseAndDestroyReleaseIt() {
		SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before start() so that the game has a sensor to register its
		// listener with.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

		start();
		assertSame(game, OnePiece2dx.getInstance());
		assertNotNull(OnePiece2dx.mWeibo);
		assertNotNull(OnePiece2dx.weiboAPI);
		assertTrue(shadowOf(sensors).hasListener(game));
		assertTrue(OnePiece2dx.mWakeLock.isHeld());
		// The analytics log is read by position: entry 0 is the resume from start() and entry 1
		// the pause below.
		assertEquals("onResume [" + OnePiece2dx.class.getName() + "]", logged(TalkingDataGA.TAG).get(0));
		System.out.println("Started " + OnePiece2dx.getInstance() + ": Weibo APIs " + OnePiece2dx.mWeibo
				+ ", " + OnePiece2dx.weiboAPI + "; accelerometer listener registered; wake lock held: "
				+ OnePiece2dx.mWakeLock.isHeld() + "; analytics: " + logged(TalkingDataGA.TAG));

		// Pausing must unregister the listener and release the wake lock taken on start.
		controller.pause();
		assertFalse(shadowOf(sensors).hasListener(game));
		assertFalse(OnePiece2dx.mWakeLock.isHeld());
		assertEquals("onPause [" + OnePiece2dx.class.getName() + "]", logged(TalkingDataGA.TAG).get(1));

		controller.stop().destroy();
		// Matrix.destroy logs "destroy" under the tag "Matrix", which shows that destroying the
		// activity reached it.
		assertTrue(logged("Matrix").contains("destroy"));
	}
}
