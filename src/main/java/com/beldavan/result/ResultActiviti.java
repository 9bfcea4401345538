/*
 * Shows the result screen after a game. It saves the score and points through Global.dbAdapter and
 * shows the score, stage and earned points. For a new record it also submits the score to the
 * server behind a spinner: setWait starts a worker thread in run(), which waits a second, posts
 * the score with insert(), then messages the handler to close the static waitDialog. Once per
 * calendar day it offers a dialog linking to a store page, with both answers tracked. The buttons
 * and the back key set Global.scene before the activity finishes.
 */
package com.beldavan.result;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.moebreak6.Global;
import com.beldavan.moebreak6.R;
import com.beldavan.more.MoreActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ResultActiviti extends Activity implements Runnable {
	private TextView scoreText, stageText, recordText, pointText;
	LinearLayout linearLayoutAd;

	/**
	 * Preference key holding the yyyyMMdd date on which the daily dialog was last checked;
	 * onCreate overwrites it on every visit.
	 */
	public static final String KEY_LAST_POPUP = "com.beldavan.resultactivity.lastpopup";

	/** ローディング処理用 */
	private static ProgressDialog waitDialog;
	private Thread thread;
	/**
	 * Created when the activity is built on the main thread, so handleMessage runs on the UI
	 * thread, where the dialog is dismissed.
	 */
	private Handler handler = new Handler() {

		/** ハンドラ（スコア送信は run() のスレッドで済んでいる） */
		public void handleMessage(Message msg) {

			// ロードダイアログを閉じる
			ResultActiviti.waitDialog.dismiss();
			// The field is static, so nulling it drops a reference that would otherwise outlive
			// this activity.
			ResultActiviti.waitDialog = null;
		}
	};


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		Global.tracker.trackPageView("Result");

		// スクリーンを常時ONにするフラグの追加
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// スコア追加
		Global.dbAdapter.addScore();

		// ポイント関連
		Global.dbAdapter.pointUpdate(Global.point);

		Global.resultActivity = this;

		scoreText = (TextView) findViewById(R.id.userscore);
		stageText = (TextView) findViewById(R.id.userstage);
		recordText = (TextView) findViewById(R.id.TextView01);
		pointText = (TextView) findViewById(R.id.getpont);

		scoreText.setText(String.valueOf(Global.score));
		stageText.setText(String.valueOf(Global.nowstage));
		recordText.setTextColor(Color.YELLOW);
		pointText.setText(String.valueOf(Global.getpoint));
		// Values 1 and 2 both show a label and start the score submission; 0 or any other value
		// shows nothing and sends nothing.
		switch (Global.newRecord) {
		case 1:
			recordText.setText("New record!!");
			setWait();
			break;
		case 2:
			recordText.setText("Tday's new record!!");
			setWait();
			break;
		case 0:
			break;
		}
		// Reset so that recreating this screen does not submit the same record again.
		Global.newRecord = 0;

		Global.setAd(this);


		SharedPreferences pref = getSharedPreferences("preference",
				MODE_PRIVATE);

		// The default "00" can never equal an eight-digit date, so a first visit always shows the
		// dialog.
		String last_date = pref.getString(KEY_LAST_POPUP, "00");

		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

		// 日付が変わっていたらダイアログを表示
		if (!today.equals(last_date))
		openAlertDialog_move();

		// Stored on every visit, whether or not the dialog was shown, so it appears at most once
		// per day.
		SharedPreferences.Editor editorGpMoreLastDay = pref.edit();
		editorGpMoreLastDay.putString(KEY_LAST_POPUP, today);
		editorGpMoreLastDay.commit();

	}

	// リザルト追加ダイアログ（move）
	private void openAlertDialog_move() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle("Do You like Moe ?");
		alertDialogBuilder.setIcon(R.drawable.icon_206);
		alertDialogBuilder.setPositiveButton(" YES ",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Global.tracker.trackEvent("ResultDialog", "Click",
								"ResultDialog_YES", 1);
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=com.beldavan.moebreak7")));
					}
				});
		alertDialogBuilder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Global.tracker.trackEvent("ResultDialog", "Click",
								"ResultDialog_NO", 1);

					}
				});
		// Cancelable, so the back key closes it without logging either event.
		alertDialogBuilder.setCancelable(true);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/** ローディング */
	private void setWait() {
		// Assigned before the thread starts, so the handler's dismiss finds it set.
		waitDialog = new ProgressDialog(this);
		waitDialog.setMessage("Loading...");
		waitDialog
				.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER); // くるくる
		waitDialog.show();
		thread = new Thread(this);
		thread.start();
	}

	public void run() {
		try {
			// The one-second pause keeps the spinner visible; an interrupt only ends the wait
			// early, and the send still happens.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		insert(); // 通信はUIスレッドの外で行う
		// Sent after insert returns, whether or not it succeeded, so the spinner closes either
		// way.
		handler.sendEmptyMessage(0); // メッセージ
	}

	public void insert() {
		TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		RestWebServiceClient restClient = new RestWebServiceClient(
				Global.server + "/moebreak6web/submit_point.rs");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("user_name", Global.name));
		// The score, not Global.point, goes in user_point, and the stage goes in user_level.
		nameValuePairs.add(new BasicNameValuePair("user_point",
				String.valueOf(Global.score)));
		nameValuePairs.add(new BasicNameValuePair("country_code",
				getResources().getConfiguration().locale.getCountry()));
		nameValuePairs.add(new BasicNameValuePair("device_id", tel
				.getDeviceId()));
		nameValuePairs.add(new BasicNameValuePair("user_level",
				String.valueOf(Global.nowstage)));
		try {
			restClient.webPost("", nameValuePairs);
		} catch (Exception e) {
			showDialog("Failure", "Transmission failure");
		}

	}

	//ダイアログ表示メソッド
	public void showDialog(String title, String text){
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(title);
		ad.setMessage(text);
		// A null listener means OK only closes the dialog.
		ad.setPositiveButton("OK", null);
		ad.show();
	}

	public void buttonranking(View view) {
		Global.scene = 5;
		finish();
	}

	public void buttonmore(View view) {

		Intent intent = new Intent(this, MoreActivity.class);
		startActivity(intent);

	}

	public void buttontitle(View view) {
		Global.scene = 1;
		finish();
	}

	public void buttonrestart(View view) {
		Global.scene = 4;
		finish();
	}

	// バックキー処理
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down is handled; the event still goes to super, so back keeps its default
		// finishing behaviour after scene is set to 4.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {// キーが押されたとき
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				Global.scene = 4;
				break;

			}
		}
		return super.dispatchKeyEvent(event);
	}

}
