package com.beldavan.moebreak6;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldavan.database.DatabaseAdapter;
import com.beldavan.gallery.GalleryActivity;
import com.beldavan.game.GameActivity;
import com.beldavan.rank.RankActivity;
import com.beldavan.result.ResultActiviti;
import com.beldavan.shop.ShopActivity;
import com.beldavan.stage.StageSelectActivity;
import com.beldavan.title.TitleActivity;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * The launcher. Every screen sets Global.scene and finishes; this activity then comes back to
 * the front and starts the screen for that scene.
 */
public class MoeBreak6Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opened here and kept open as long as the process; every screen uses it through Global.
		Global.dbAdapter = new DatabaseAdapter(this).open();
		Global.tracker = new Analytics(GoogleAnalyticsTracker.getInstance(), this);
		Global.country = getResources().getConfiguration().locale.getCountry();
		// The shop adds to this balance, and it can be opened before stage select loads it.
		Global.point = Global.dbAdapter.getPoint();
		// Scene 1 falls to the default case, so the first onResume opens the title screen.
		Global.scene = 1;
	}

	@Override
	public void onResume() {
		super.onResume();
		Class<?> next;
		// Runs each time a finished screen uncovers the launcher, which then starts the next one.
		switch (Global.scene) {
		case 2:
			next = GameActivity.class;
			break;
		case 3:
			next = ResultActiviti.class;
			break;
		case 4:
			next = StageSelectActivity.class;
			break;
		case 5:
			next = RankActivity.class;
			break;
		case 6:
			next = ShopActivity.class;
			break;
		case 7:
			next = GalleryActivity.class;
			break;
		case 11:
			// Scene 11 ends the app: nothing is started and the launcher finishes too.
			finish();
			return;
		default:
			next = TitleActivity.class;
			break;
		}
		// The launcher stays underneath and comes back when this screen finishes.
		startActivity(new Intent(this, next));
	}
}
