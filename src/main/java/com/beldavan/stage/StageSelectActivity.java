/*
 * Shows twelve stages, lets the player start an unlocked one, and lets them buy a locked one with
 * points. On create, stageread loads the point total and each stage's unlock flag from
 * Global.dbAdapter. For each unlocked row, stagesetting shows the numbered image and label, sets
 * the flag and adds one to the stageopen count. stageopen() then labels every locked stage with
 * the current price. Clicking an unlocked stage writes the choice into Global and finishes.
 * Clicking a locked one goes through dialogcreate, which deducts points, saves the unlock and runs
 * the same read-then-label pair again to redraw.
 */
package com.beldavan.stage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavan.moebreak6.Global;
import com.beldavan.moebreak6.R;

/**
 * Results leave through shared Global fields rather than an Intent result: nowstage, scene, point
 * and sound are written here, and stage choices end with finish().
 */
public class StageSelectActivity extends Activity {

	/**
	 * Scratch reference reused for whichever stage label is being written; it holds no lasting
	 * state between calls.
	 */
	TextView girlsname;
	
	/**
	 * Per-stage unlock flags start false and are set only by stagesetting when the database row
	 * says "true". They are never cleared here, and they gate both the click handlers and the
	 * price labels.
	 */
	private boolean stage1flg = false;
	private boolean stage2flg = false;
	private boolean stage3flg = false;
	private boolean stage4flg = false;
	private boolean stage5flg = false;
	private boolean stage6flg = false;
	private boolean stage7flg = false;
	private boolean stage8flg = false;
	private boolean stage9flg = false;
	private boolean stage10flg = false;
	private boolean stage11flg = false;
	private boolean stage12flg = false;  
	
	private TextView pointText;
	
	LinearLayout linearLayoutAd;
	ImageView soundimage;
	
	/**
	 * Number of unlocked stages counted during the last stageread. It sets the price of the next
	 * unlock as stageopen*500 + 1000, so 0 unlocked costs 1000 and 3 unlocked cost 2500.
	 */
	private int stageopen = 0;
	
	//通常実行
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//フルスクリーン強制解除フラグをクリア
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		//ウィンドウマネージャのフラグ（スクリーンの状態）を変更（スクリーンのオンを保持）
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//ウィンドウマネージャのフラグ（スクリーンの状態）を変更（フルスクリーン）
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//タイトルを表示しない
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        // The no-title request just above has to come before this call, since the platform rejects
        // window features once content is set.
        setContentView(R.layout.stage_select_layout);
        // Registers this instance in Global so other code can reach the running stage screen.
        Global.stageSelectActivity = this;
        
        Global.tracker.trackPageView("StageSelect");
		
		// The point total is read from the database each time the screen is created, overwriting
		// any in-memory Global.point.
		Global.point = Global.dbAdapter.getPoint();
		// pointText must be found before stageread(), which writes the point total into it.
		pointText =(TextView) findViewById(R.id.Pointtxt);
		
		// Must run before stageopen(), because it counts the unlocked stages that stageopen() uses
		// to compute the price labels.
		stageread();
		
		//未開放ステージに開放に必要なポイントを表示
		stageopen();
		
		//広告
		Global.setAd(this);
		
	}
	
	//ステージのクリック
	public void onclickstage1(View view) {
		// Unlocked: record stage number and scene code 2 in Global and close the screen. Locked:
		// offer to buy it at the current price. The else branch passes 1000, the same as the
		// formula gives at zero unlocks.
		if (stage1flg) {
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage1", 1);
			Global.nowstage = 1;
			Global.scene = 2;
			finish();
		} else {
			if(stageopen > 0){
				dialogcreate(stageopen*500 + 1000,1);
			}else{
				dialogcreate(1000,1);
			}
		}
	}

	/**
	 * Same pattern as stage 1; the twelve handlers differ in their flag, tracking label and stage
	 * number.
	 */
	public void onclickstage2(View view) {
		if (stage2flg) {
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage2", 1);
			
			Global.nowstage = 2;
			Global.scene = 2;
			finish();
		} else {
			if(stageopen > 0){
				dialogcreate(stageopen*500 + 1000,2);
			}else{
				dialogcreate(1000,2);
			}
		}
	}

	public void onclickstage3(View view) {
		Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage3", 1);
		
		if (stage3flg) {
			Global.nowstage = 3;
			Global.scene = 2;
			finish();
		} else {
			if(stageopen > 0){
				dialogcreate(stageopen*500 + 1000,3);
			}else{
				dialogcreate(1000,3);
			}
		}
	}

	public void onclickstage4(View view) {
		if (stage4flg) {
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage4", 1);
			
			Global.nowstage = 4;
			Global.scene = 2;
			finish();
		} else {
			if(stageopen > 0){
				dialogcreate(stageopen*500 + 1000,4);
			}else{
				dialogcreate(1000,4);
			}
		}
	}

	public void onclickstage5(View view) {
		if (stage5flg) {
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage5", 1);
			
			Global.nowstage = 5;
			Global.scene = 2;
			finish();
		} else {
			if(stageopen > 0){
				dialogcreate(stageopen*500 + 1000,5);
			}else if(stageopen > 0){
				dialogcreate(stageopen*500 + 1000,5);
			}else{
				dialogcreate(1000,5);
			}
		}
	}

	public void onclickstage6(View view) {
		if (stage6flg) {
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage6", 1);
			
			Global.nowstage = 6;
			Global.scene = 2;
			finish();
		} else {
			if(stageopen > 0){
				dialogcreate(stageopen*500 + 1000,6);
			}else{
				dialogcreate(1000,6);
			}
		}
	}

	public void onclickstage7(View view) {
		if (stage7flg) {
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage7", 1);
			
			Global.nowstage = 7;
			Global.scene = 2;
			finish();
		} else {
			if(stageopen > 0){
				dialogcreate(stageopen*500 + 1000,7);
			}else{
				dialogcreate(1000,7);
			}
		}
	}

	public void onclickstage8(View view) {
		if (stage8flg) {
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage8", 1);
			
			Global.nowstage = 8;
			Global.scene = 2;
			finish();
		} else {
			if(stageopen > 0){
				dialogcreate(stageopen*500 + 1000,8);
			}else{
				dialogcreate(1000,8);
			}

		}
	}

	public void onclickstage9(View view) {
		if (stage9flg) {
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage9", 1);
			
			Global.nowstage = 9;
			Global.scene = 2;
			finish();
		} else {
			if(stageopen > 0){
				dialogcreate(stageopen*500 + 1000,9);
			}else{
				dialogcreate(1000,9);
			}
		}
	}

	public void onclickstage10(View view) {
		if (stage10flg) {
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage10", 1);
			
			Global.nowstage = 10;
			Global.scene = 2;
			finish();
		} else {
			if(stageopen > 0){
				dialogcreate(stageopen*500 + 1000,10);
			}else{
				dialogcreate(1000,10);
			}
		}
	}

	public void onclickstage11(View view) {
		if (stage11flg) {
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage11", 1);
			
			Global.nowstage = 11;
			Global.scene = 2;
			finish();
		} else {
			if(stageopen > 0){
				dialogcreate(stageopen*500 + 1000,11);
			}else{
				dialogcreate(1000,11);
			}
		}
	}

	public void onclickstage12(View view) {
		if (stage12flg) {
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage12", 1);
			
			Global.nowstage = 12;
			Global.scene = 2;
			finish();
		} else {
			if(stageopen > 0){
				dialogcreate(stageopen*500 + 1000,12);
			}else{
				dialogcreate(1000,12);
			}
		}
	}
	
	/**
	 * Opens a store listing through an ACTION_VIEW intent on a market URI. startActivity throws
	 * ActivityNotFoundException if no installed app handles that scheme.
	 */
	public void onclickNextMoeBreak(View view) {
		Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_MoeBreak7", 1);
		 startActivity(new Intent(Intent.ACTION_VIEW,
			         Uri.parse("market://details?id=com.beldavan.moebreak7")));
	}

	/**
	 * Assumes the clicked view is an ImageView. It flips Global.sound and shows the icon for the
	 * new state, so turning sound off shows sound_off.
	 */
	public void onclickSound(View view) {
		soundimage = (ImageView) view;
		if(Global.sound){
			soundimage.setImageResource(R.drawable.sound_off);
			Global.sound = false;
		}else{
			soundimage.setImageResource(R.drawable.sound_on);
			Global.sound = true;
		}
	}

	/**
	 * Applies one database row. Only the exact string "true" unlocks the stage; any other flag
	 * leaves it untouched, and stage numbers outside 1 to 12 fall through the switch. Each unlock
	 * adds one to stageopen, so a stage number repeated in the data is counted twice. flg must not
	 * be null.
	 */
	public void stagesetting(int stage, String flg) {
		switch (stage) {
		case 1:
			if (flg.equals("true")) {
				((ImageView) findViewById(R.id.imageViewStage1))
						.setImageResource(R.drawable.num1);
				girlsname = (TextView)findViewById(R.id.Stage1Text);
				girlsname.setText("『新島　真理奈』");
				stage1flg = true;
				stageopen = stageopen + 1;
			}
			break;
		case 2:
			if (flg.equals("true")) {
				((ImageView) findViewById(R.id.imageViewStage2))
						.setImageResource(R.drawable.num2);
				girlsname = (TextView)findViewById(R.id.Stage2Text);
				girlsname.setText("『二ノ宮　聡美』");
				stage2flg = true;
				stageopen = stageopen + 1;
			}
			break;
		case 3:
			if (flg.equals("true")) {
				((ImageView) findViewById(R.id.imageViewStage3))
						.setImageResource(R.drawable.num3);
				girlsname = (TextView)findViewById(R.id.Stage3Text);
				girlsname.setText("『葵　七海』");
				stage3flg = true;
				stageopen = stageopen + 1;
			}
			break;
		case 4:
			if (flg.equals("true")) {
				((ImageView) findViewById(R.id.imageViewStage4))
				.setImageResource(R.drawable.num4);
				girlsname = (TextView)findViewById(R.id.Stage4Text);
				girlsname.setText("『柳　裕未華』");
				stage4flg = true;
				stageopen = stageopen + 1;
			}
			break;
		case 5:
			if (flg.equals("true")) {
				((ImageView) findViewById(R.id.imageViewStage5))
				.setImageResource(R.drawable.num5);
				girlsname = (TextView)findViewById(R.id.Stage5Text);
				girlsname.setText("『神谷　優子』");
				stage5flg = true;
				stageopen = stageopen + 1;
			}
			break;
		case 6:
			if (flg.equals("true")) {
				((ImageView) findViewById(R.id.imageViewStage6))
				.setImageResource(R.drawable.num6);
				girlsname = (TextView)findViewById(R.id.Stage6Text);
				girlsname.setText("『相澤　美雪』");
				stage6flg = true;
				stageopen = stageopen + 1;
			}
			break;
		case 7:
			if (flg.equals("true")) {
				((ImageView) findViewById(R.id.imageViewStage7))
				.setImageResource(R.drawable.num7);
				girlsname = (TextView)findViewById(R.id.Stage7Text);
				girlsname.setText("『早乙女　あゆ』");
				stage7flg = true;
				stageopen = stageopen + 1;
			}
			break;
		case 8:
			if (flg.equals("true")) {
				((ImageView) findViewById(R.id.imageViewStage8))
				.setImageResource(R.drawable.num8);
				girlsname = (TextView)findViewById(R.id.Stage8Text);
				girlsname.setText("『音無　鈴』");
				stage8flg = true;
				stageopen = stageopen + 1;
			}
			break;
		case 9:
			if (flg.equals("true")) {
				((ImageView) findViewById(R.id.imageViewStage9))
				.setImageResource(R.drawable.num9);
				girlsname = (TextView)findViewById(R.id.Stage9Text);
				girlsname.setText("『黒樹　刹那』");
				stage9flg = true;
				stageopen = stageopen + 1;
			}
			break;
		case 10:
			if (flg.equals("true")) {
				((ImageView) findViewById(R.id.imageViewStage10))
				.setImageResource(R.drawable.num10);
				girlsname = (TextView)findViewById(R.id.Stage10Text);
				girlsname.setText("『支倉　つぐみ』");
				stage10flg = true;
				stageopen = stageopen + 1;
			}
			break;
		case 11:
			if (flg.equals("true")) {
				((ImageView) findViewById(R.id.imageViewStage11))
				.setImageResource(R.drawable.num11);
				girlsname = (TextView)findViewById(R.id.Stage11Text);
				girlsname.setText("『夢野　真名未』");
				stage11flg = true;
				stageopen = stageopen + 1;
			}
			break;
		case 12:
			if (flg.equals("true")) {
				((ImageView) findViewById(R.id.imageViewStage12))
				.setImageResource(R.drawable.num12);
				girlsname = (TextView)findViewById(R.id.Stage12Text);
				girlsname.setText("『野々村　千紗』");
				stage12flg = true;
				stageopen = stageopen + 1;
			}
			break;
		}
	}

	//back keyイベント
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down half of Back sets scene 1. The event still goes to the default
		// dispatch, which handles Back as usual, so Global.scene is already set when the screen
		// closes.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				Global.scene = 1;
				break;
			default:
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * Writes the price into the label of each locked stage, using the stageopen count from the
	 * last stageread; unlocked stages keep the name set by stagesetting. All locked stages share
	 * one price: with 2 unlocked, every locked label reads 2000pt.
	 */
	public void stageopen() {
		
		if(!stage1flg){
			 girlsname = (TextView)findViewById(R.id.Stage1Text);
			 girlsname.setText(stageopen*500 + 1000 + "pt");
			 }
			if(!stage2flg){
			 girlsname = (TextView)findViewById(R.id.Stage2Text);
			 girlsname.setText(stageopen*500 + 1000 + "pt");
			 }
			if(!stage3flg){
			 girlsname = (TextView)findViewById(R.id.Stage3Text);
			 girlsname.setText(stageopen*500 + 1000 + "pt");
			 }
			if(!stage4flg){
			 girlsname = (TextView)findViewById(R.id.Stage4Text);
			 girlsname.setText(stageopen*500 + 1000 + "pt");
			 }
			if(!stage5flg){
			 girlsname = (TextView)findViewById(R.id.Stage5Text);
			 girlsname.setText(stageopen*500 + 1000 + "pt");
			 }
			if(!stage6flg){
			 girlsname = (TextView)findViewById(R.id.Stage6Text);
			 girlsname.setText(stageopen*500 + 1000 + "pt");
			 }
			if(!stage7flg){
			 girlsname = (TextView)findViewById(R.id.Stage7Text);
			 girlsname.setText(stageopen*500 + 1000 + "pt");
			 }
			if(!stage8flg){
			 girlsname = (TextView)findViewById(R.id.Stage8Text);
			 girlsname.setText(stageopen*500 + 1000 + "pt");
			 }
			if(!stage9flg){
			 girlsname = (TextView)findViewById(R.id.Stage9Text);
			 girlsname.setText(stageopen*500 + 1000 + "pt");
			 }
			if(!stage10flg){
			 girlsname = (TextView)findViewById(R.id.Stage10Text);
			 girlsname.setText(stageopen*500 + 1000 + "pt");
			 }
			if(!stage11flg){
			 girlsname = (TextView)findViewById(R.id.Stage11Text);
			 girlsname.setText(stageopen*500 + 1000 + "pt");
			 }
			if(!stage12flg){
			 girlsname = (TextView)findViewById(R.id.Stage12Text);
			 girlsname.setText(stageopen*500 + 1000 + "pt");
			 }		
	}
		
	/**
	 * Refreshes the point label and rebuilds the flags and unlock count from the database cursor.
	 * Column 0 holds the stage number as text and column 1 the flag.
	 */
	public void stageread(){
		pointText.setText("POINT:" + String.valueOf(Global.point));
		
		Cursor cStage = Global.dbAdapter.getStage();
		cStage.moveToFirst();
		// Reset before counting, so rereading after a purchase gives the true total instead of
		// adding to the old one.
		stageopen = 0;
		
		// The loop runs by count rather than by moveToNext's result, so an empty cursor runs no
		// pass. A non-numeric stage value makes parseInt throw.
		for (int i = 0; i < cStage.getCount(); i++) {


			int stage = Integer.parseInt(cStage.getString(0));
			String flg = cStage.getString(1);
			stagesetting(stage, flg);
			cStage.moveToNext();
		}
		// Closed here because the cursor is used only within this method.
		cStage.close();
	}
		
	/**
	 * Shows a confirm dialog and returns at once; the purchase happens later in the Yes callback.
	 * The returned true does not depend on the user's answer, and the click handlers ignore it.
	 */
	public boolean dialogcreate(final int usepoint,final int stage){
		new AlertDialog.Builder(this)
		.setIcon(R.drawable.num13_lock)
		.setTitle("STAGE OPEN")
		.setMessage("USE "+ usepoint + "POINT")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Points are checked when Yes is pressed, not when the dialog opens. Example: with
				// 1500 points and a price of 1000, 500 remain, and that total is saved before the
				// stage row is updated.
				if(Global.point >= usepoint){
					Global.point = Global.point - usepoint;
					Global.dbAdapter.pointUpdate(Global.point);
					Global.dbAdapter.stageUpdate(stage,"true", "false");
					// Sets scene code 4; nothing in this class reads it back.
					Global.scene = 4;
					
					// stageopen still holds the count before this purchase, so 0 means this is the
					// first unlock. stageopen+1 is the total including this one: with 2 unlocked
					// before, the event is totalOpenStage3.
					if(stageopen == 0){
						Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_OpenfirstStage" + stage, 1); 
    				}else{
    					Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_OpenStage" + stage, 1);  
    					Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_totalOpenStage" + (stageopen+1), 1);  			
    				}
										
					// Redraws from the database rather than setting the flag directly, so the new
					// unlock shows only because stageUpdate has already saved it. stageopen() then
					// reprices the remaining locked stages at the raised cost.
					stageread();
					stageopen();
				}else{
					Errordialog();
				}
			}
		})
		.setNeutralButton("No", new DialogInterface.OnClickListener() {
			// No does nothing beyond closing the dialog.
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		})
		.show();

		return true;
	}
	
	/**
	 * Shown when Yes is pressed with fewer points than the price; OK has a null listener, so it
	 * just dismisses the dialog.
	 */
	public void Errordialog(){
		new AlertDialog.Builder(this)
		.setTitle("ERROR")
		.setMessage("Lack of points")
		.setPositiveButton("OK", null)
		.show();
	}


}
