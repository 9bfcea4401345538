package com.beldavan.moebreak6;

import android.app.Activity;
import android.widget.LinearLayout;

import com.beldavan.database.DatabaseAdapter;
import com.beldavan.game.GameActivity;
import com.beldavan.result.ResultActiviti;
import com.beldavan.shop.ShopActivity;
import com.beldavan.stage.StageSelectActivity;
import com.beldavan.title.TitleActivity;

import jp.co.quatevan.smartphone.sdk.QuateVanLayout;

/**
 * State shared by every screen. Each screen sets scene before it finishes, and the launcher
 * starts the screen for it.
 */
public class Global {
	/**
	 * Read by the launcher: 2 game, 3 result, 4 stage select, 5 ranking, 6 shop, 7 gallery, 11
	 * quit, any other the title.
	 */
	public static int scene;
	public static String name;
	public static String country;
	public static int point;
	public static int getpoint;
	public static int score;
	public static int stage;
	public static int nowstage;
	public static int maxstage;
	/**
	 * 0 none, 1 all-time record, 2 today's record, as set by gameover.
	 */
	public static int newRecord;
	public static boolean stballflg = false;
	public static boolean sound = true;

	/** The ranking server; the system property moebreak6.server points it elsewhere. */
	public static String server = System.getProperty("moebreak6.server",
			"http://203.0.113.10:8080");

	public static DatabaseAdapter dbAdapter;
	public static Analytics tracker;

	public static TitleActivity titleActivity;
	public static GameActivity gameActivity;
	public static ResultActiviti resultActivity;
	public static ShopActivity shopActivity;
	public static StageSelectActivity stageSelectActivity;

	// 広告
	public static void setAd(Activity act) {
		// The screen's layout must hold a LinearLayout with id linearLayoutAd, or this fails on
		// null.
		LinearLayout linearLayoutAd = (LinearLayout) act.findViewById(R.id.linearLayoutAd);
		QuateVanLayout quatevanView = new QuateVanLayout(act);
		quatevanView.init(act);
		linearLayoutAd.addView(quatevanView);
	}
}
