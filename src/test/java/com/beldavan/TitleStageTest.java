/*
 * Covers the title screen and stage select. It checks that the name is stored by Enter and by
 * Start, that a blank name is refused, that back asks before ending the app, that stages are
 * bought with points before they can be played, and that the sound toggle and the market link
 * work.
 */
package com.beldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavan.game.GameActivity;
import com.beldavan.host.Device;
import com.beldavan.moebreak6.Global;
import com.beldavan.moebreak6.R;
import com.beldavan.stage.StageSelectActivity;
import com.beldavan.title.TitleActivity;

import java.util.ArrayList;

import org.junit.Test;

public class TitleStageTest extends DeviceCase {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theNameIsStoredByEnterAndByStart() {
		device = new Device();
		EditText name = (EditText) device.screen().findViewById(R.id.editText1);
		name.setText("Bob");
		// Enter stores the name without leaving the title screen.
		name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("Bob", Global.dbAdapter.textUsername());

		// Start stores the changed name too, so the title shows it again after a return.
		name.setText("Alice");
		click(device.screen(), R.id.startbtn);
		Activity stageSelect = device.next();
		assertEquals(StageSelectActivity.class, stageSelect.getClass());
		pressBack(stageSelect);
		Activity title = device.next();
		assertEquals(TitleActivity.class, title.getClass());
		assertEquals("Alice", text(title, R.id.editText1));
	}

	@Test
	public void anEmptyNameIsRefused() {
		device = new Device();
		((EditText) device.screen().findViewById(R.id.editText1)).setText("  ");
		click(device.screen(), R.id.startbtn);
		assertEquals("Please put in your name.", message(dialog()));
		assertFalse(device.screen().isFinishing());
		// The scene stays 1, so the launcher opens nothing new.
		assertEquals(1, Global.scene);
	}

	@Test
	public void backAsksAndOkEndsTheApp() {
		device = new Device();
		pressBack(device.screen());
		AlertDialog exit = dialog();
		assertEquals("Exit the app ?", String.valueOf(shadowOf(exit).getTitle()));
		// The negative answer keeps the title screen open.
		answer(exit, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(device.screen().isFinishing());

		pressBack(device.screen());
		answer(dialog(), AlertDialog.BUTTON_POSITIVE);
		// After the positive answer, no further screen starts and the launcher itself finishes.
		assertNull(device.next());
		assertTrue(device.launcher.get().isFinishing());
	}

	@Test
	public void stagesAreBoughtWithPointsAndStartTheGame() {
		Activity stageSelect = startStageSelect();
		// A new player starts with 1000 points, and stages 1 and 12 are both priced at 1000.
		assertEquals("POINT:1000", text(stageSelect, R.id.Pointtxt));
		assertEquals("1000pt", text(stageSelect, R.id.Stage1Text));
		assertEquals("1000pt", text(stageSelect, R.id.Stage12Text));

		click(stageSelect, R.id.imageViewStage1);
		assertEquals("USE 1000POINT", message(dialog()));
		answer(dialog(), AlertDialog.BUTTON_POSITIVE);
		// 1000 - 1000 = 0 is stored.
		assertEquals(0, Global.dbAdapter.getPoint());
		assertEquals("POINT:0", text(stageSelect, R.id.Pointtxt));
		// Once stage 1 is bought, stage 2 reads 1500pt.
		assertEquals("1500pt", text(stageSelect, R.id.Stage2Text));
		// A bought stage's label no longer shows a price.
		assertFalse(text(stageSelect, R.id.Stage1Text).endsWith("pt"));

		click(stageSelect, R.id.imageViewStage2);
		assertEquals("USE 1500POINT", message(dialog()));
		answer(dialog(), AlertDialog.BUTTON_POSITIVE);
		// With 0 points, the 1500 price is refused and the label is unchanged.
		assertEquals("Lack of points", message(dialog()));
		assertEquals("1500pt", text(stageSelect, R.id.Stage2Text));

		// Clicking a bought stage starts it right away and sets the stage being played.
		click(stageSelect, R.id.imageViewStage1);
		assertEquals(1, Global.nowstage);
		Activity game = device.next();
		assertEquals(GameActivity.class, game.getClass());
		// Back sets scene 4, so the launcher returns to stage select.
		pressBack(game);
		assertEquals(StageSelectActivity.class, device.next().getClass());
	}

	@Test
	public void theSoundToggleAndTheNextGameLink() {
		Activity stageSelect = startStageSelect();
		ArrayList<View> found = new ArrayList<View>();
		// The sound icon is found by its content description, not by text.
		stageSelect.getWindow().getDecorView().findViewsWithText(found, "Sound",
				View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		ImageView sound = (ImageView) found.get(0);
		sound.performClick();
		assertFalse(Global.sound);
		assertEquals(R.drawable.sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
		sound.performClick();
		assertTrue(Global.sound);
		assertEquals(R.drawable.sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());

		clickText(stageSelect, "Next");
		// The test framework records the started intent instead of opening the market.
		Intent market = shadowOf(stageSelect).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());
	}
}
