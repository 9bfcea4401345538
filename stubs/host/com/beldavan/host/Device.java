/*
 * Stand-in for the device's activity manager, for Robolectric, which is the app's host here. It
 * starts the launcher and, each time the screen in front finishes, brings the launcher back to the
 * front, which starts the next screen, as a device does.
 */
package com.beldavan.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beldavan.moebreak6.MoeBreak6Activity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class Device {
	public final ActivityController<MoeBreak6Activity> launcher;
	private ActivityController<? extends Activity> screen;

	/** Starts the launcher, which starts the first screen. */
	public Device() {
		launcher = Robolectric.buildActivity(MoeBreak6Activity.class).setup();
		screen = startNext(launcher.get());
		launcher.pause().stop();
	}

	/** The screen in front. */
	public Activity screen() {
		return screen.get();
	}

	/**
	 * Closes the screen in front, which has finished, and brings the launcher back; returns the
	 * screen that it starts, or null when the launcher has ended the app.
	 */
	public Activity next() {
		screen.pause().stop().destroy();
		launcher.restart().resume();
		if (launcher.get().isFinishing()) {
			screen = null;
			return null;
		}
		screen = startNext(launcher.get());
		launcher.pause().stop();
		return screen.get();
	}

	/** Starts the activity that the given one asked for last, as a device does. */
	public static ActivityController<? extends Activity> startNext(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
