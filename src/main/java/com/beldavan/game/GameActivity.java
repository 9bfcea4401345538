package com.beldavan.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.beldavan.moebreak6.Global;

public class GameActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Set before the view is made, so GameView can reach gameover through Global.
		Global.gameActivity = this;
		setContentView(new GameView(this));
	}

	/**
	 * Called by GameView once a stage is cleared or the game is over, with Global.score set.
	 * 1 marks a new all-time record, 2 a new record for today, and the result screen follows.
	 */
	public void gameover() {
		// Both checks are strict, so a score that only ties a record is not a new one.
		if (Global.score > Global.dbAdapter.getTopscore()) {
			Global.newRecord = 1;
		} else if (Global.score > Global.dbAdapter.gettdayTopscore()) {
			Global.newRecord = 2;
		} else {
			Global.newRecord = 0;
		}
		// The launcher opens the result screen for scene 3 once this finishes.
		Global.scene = 3;
		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Scene 4 leads back to stage select; the event still goes on, so the platform
			// finishes this screen.
			Global.scene = 4;
		}
		return super.dispatchKeyEvent(event);
	}
}
