/*
 * Builds a scrolling column of images, one for each row of the stage table whose clear flag reads
 * "true". Each image is found by the drawable name "chara" followed by the stage number. The back
 * key sets the shared scene to 1, so the launcher, back in front, opens the title screen.
 */
package com.beldavan.gallery;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.beldavan.moebreak6.Global;

/**
 * Shows the girl of every stage that has been cleared, one under the other.
 */
public class GalleryActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This has to come before setContentView at the end, since a window feature can't be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Global.tracker.trackPageView("Gallery");

		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		// Columns: stage, stage_flg, stage_clearflg.
		Cursor c = Global.dbAdapter.getStage();
		while (c.moveToNext()) {
			// Column 2 is the clear flag, stored as text, so only the exact string "true" counts.
			if ("true".equals(c.getString(2))) {
				ImageView girl = new ImageView(this);
				// The resource is looked up by name at run time, so stage 3 needs a drawable named
				// chara3.
				girl.setImageResource(getResources().getIdentifier(
						"chara" + c.getString(0), "drawable", getPackageName()));
				// This keeps each image's aspect ratio inside the column.
				girl.setAdjustViewBounds(true);
				list.addView(girl);
			}
		}
		c.close();
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		setContentView(scroll);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The default handling then finishes this screen, and the launcher maps scene 1, as
			// its default case, to the title screen.
			Global.scene = 1;
		}
		return super.dispatchKeyEvent(event);
	}
}
