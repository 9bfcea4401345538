package com.beldavan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import dalvik.system.CloseGuard;

import com.beldavan.game.GameView;
import com.beldavan.host.Device;
import com.beldavan.moebreak6.Global;
import com.beldavan.moebreak6.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Runs the app from its launcher on a fresh database, with no ranking server unless a test starts one. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public abstract class DeviceCase {
	/**
	 * Set by each test that starts the app.
	 */
	protected Device device;

	@Before
	public void freshProcess() throws IOException {
		// The app's static state lives as long as its process; here it would outlive one test.
		Global.stballflg = false;
		Global.sound = true;
		Global.newRecord = 0;
		GameView.scene = -1;
		GameView.message = null;
		// The app keeps its database open as long as its process, and the tests leave their cursors
		// to the garbage collector; the warnings would bury the report.
		CloseGuard.setEnabled(false);
		// Binds a free port and closes it at once, so requests go to a port with nothing listening
		// unless a test sets its own server.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Global.server = "http://127.0.0.1:" + closed.getLocalPort();
		}
	}

	protected static void idle() {
		// Runs every task queued on the main looper, so clicks and posted updates land before the
		// next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main thread run until done holds; fails after 30 seconds. */
	protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		waitFor(what, true, done);
	}

	/** Waits until done holds, letting the main thread run only when idle is set; fails after 30 seconds. */
	protected static void waitFor(String what, boolean idle, BooleanSupplier done)
			throws InterruptedException {
		// Wall-clock deadline, 30000 ms from now.
		long deadline = System.currentTimeMillis() + 30000;
		while (true) {
			if (idle) {
				// With idle off, main-thread tasks wait for a later idle; used while the check
				// itself blocks on the network.
				idle();
			}
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("waited in vain for " + what);
			}
			// Gives the app's own threads time to progress between checks.
			Thread.sleep(10);
		}
	}

	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	/** Clicks the view that shows the text. */
	protected static void clickText(Activity screen, String text) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Throws when no view shows the text; with several, the first found is clicked.
		found.get(0).performClick();
		idle();
	}

	protected static void pressBack(Activity screen) {
		// The screens set the scene on the down event, while the platform's back handling finishes
		// the screen on the up event.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	protected static AlertDialog dialog() {
		// The latest dialog shown in this test, or null if none was.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	protected static void answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	/** Starts the app and presses Start on the title screen. */
	protected Activity startStageSelect() {
		device = new Device();
		click(device.screen(), R.id.startbtn);
		return device.next();
	}
}
