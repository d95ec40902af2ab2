/*
 * splash is shared with LaunchTest. launch chains it, building Game from the very Intent the
 * splash started, so Game receives what a real launch would pass it.
 */
package com.nhncorp.skundeadck;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start under Robolectric: launches SplashActivity as Android's launcher would,
 * follows the Intent it starts into Game and prints the program's log lines. Run it with the
 * README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		System.out.println("Game started: " + launch().getClass().getName());
	}

	/** Launches the splash as Android's launcher would and lets its fade-in end. */
	static SplashActivity splash() {
		// The manifest's launcher Intent gives the splash the same action and category as a start
		// from the home screen.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		// The main looper is paused, so its clock must move a second ahead for the delayed posts
		// that end the fade-in and start Game to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return splash;
	}

	/** Creates the activity that the splash starts. */
	static Game launch() {
		// getNextStartedActivity takes the Intent off the shadow's queue, so each launch needs a
		// splash of its own.
		return Robolectric.buildActivity(Game.class, shadowOf(splash()).getNextStartedActivity()).setup().get();
	}
}
