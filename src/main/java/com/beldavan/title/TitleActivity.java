/*
 * Title screen that shows a fullscreen layout with an info WebView and a name field, then ends by
 * finishing after storing a choice in the shared Global state. The name is checked by dialogcreate
 * before it is saved through Global.dbAdapter, both from the Start button and from the Enter key.
 * Back is intercepted to ask before exiting, and More opens another activity without finishing
 * this one.
 */
package com.beldavan.title;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beldavan.moebreak6.Global;
import com.beldavan.moebreak6.R;
import com.beldavan.more.MoreActivity;

public class TitleActivity extends Activity {
    EditText username;
    LinearLayout webviewback;
    LinearLayout linearLayoutAd ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// wakelock
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 全画面表示にする。
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// ソフトキーボードを常に隠す。
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	
		// requestWindowFeature must come before setContentView; the platform throws once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
	    // Storing this instance in Global lets other code reach the title screen; each onCreate
	    // overwrites the previous value.
	    Global.titleActivity=this;
	    Global.tracker.trackPageView("Title");
	    Global.maxstage=Global.dbAdapter.getTopstage();
	    
        username =(EditText)findViewById(R.id.editText1);
        // The saved name is read from the database into Global.name and copied into the field
        // further down.
        Global.name=Global.dbAdapter.textUsername();
        webviewback =(LinearLayout)findViewById(R.id.linearLayout5);
        
        WebView webView =(WebView)findViewById(R.id.webView1);
        // A transparent background lets the layout behind the page show through.
        webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getSettings().setJavaScriptEnabled(true);
		// Only the exact code "JP" selects the Japanese page; every other value, including
		// lowercase "jp", gets the English one.
		if(Global.country.equals("JP"))
			webView.loadUrl("http://apps.example/app_info/000_moe/moe_jp.php");
		else
			webView.loadUrl("http://apps.example/app_info/000_moe/moe_en.php");

        username.setText(Global.name);
        username.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only an Enter key-down is consumed; other keys and the matching key-up return false
            // so the EditText still handles them.
            boolean ret = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN){
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {	
                    	ret = true;
                    	// An invalid name shows the error dialog and saves nothing; a valid one is
                    	// written to the database, but unlike buttonStart, Global.name is left
                    	// unchanged.
                    	if(dialogcreate()) {
                    		Global.dbAdapter.userUpdate(username.getText().toString());
                    		}
                    	}
                }
                return ret;
            }
        });
        
        Global.setAd(TitleActivity.this);
	} 
	
    /**
     * Global.name and the database are updated only after dialogcreate accepts the field, so an
     * empty name keeps the activity open.
     */
    public void buttonStart(View view) {
    	if(dialogcreate()) {
	    	Global.name=username.getText().toString();
	    	Global.scene=4;
	    	Global.dbAdapter.userUpdate(username.getText().toString());
	    	finish();
    	}
    }
    /**
     * The gallery, ranking and shop buttons skip the name check: each only stores a scene number
     * in Global and finishes, passing nothing back through an Intent or result.
     */
    public void buttonGallery(View view) {
    	Global.scene=7;
    	finish();
    }
    public void buttonranking(View view) {
    	Global.scene=5;
    	finish();
    }
    public void buttonShop(View view) {
    	Global.scene=6;
    	finish();
    }
    public void buttonmore(View view) {
//- Activityクラスのインスタンス(第一引数)
//- 呼び出し先のActivityクラスを表すClassオブジェクト(第二引数)
		Intent intent = new Intent(this, MoreActivity.class);
		// More is started on top of this activity, which stays alive underneath.
		startActivity(intent);
    	
    }

	private void openAlertDialog_btBack() {
// 　 AlertDialog.Builderクラスを使ってAlertDialogの作成
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
// 　 アラートダイアログのタイトルを設定します
		alertDialogBuilder.setTitle("Exit the app ?");

// 　   アラートダイアログのPositiveButtonを設定します
		alertDialogBuilder.setPositiveButton(" Ok ",
			new DialogInterface.OnClickListener() {
				// Ok records scene 11 and finishes; Cancel and a touch outside the dialog
				// (setCancelable(true)) only close it.
				public void onClick(DialogInterface dialog, int which) {
					Global.scene=11;
					finish();
				}
			});
// 　   アラートダイアログのNegativeButtonを設定します
		alertDialogBuilder.setNegativeButton("Cancel",
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});

// 　   アラートダイアログのキャンセルが可能かどうかを設定します
		alertDialogBuilder.setCancelable(true);
		AlertDialog alertDialog = alertDialogBuilder.create();

// 　   アラートダイアログを表示します
		alertDialog.show();
		}

// 　 キーが押されたときに呼び出される
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning false on the Back key-down skips super.dispatchKeyEvent, so the default Back
		// handling never sees the press and only the dialog can end the activity; other keys fall
		// through to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_BACK:
					openAlertDialog_btBack();
					return false;
				default:
					break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

public void onDismiss() {
	EditText ed = (EditText) findViewById(R.id.editText1);
	// Hides the soft keyboard using the name field's window token; 0 means no extra hide flags.
	InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
	inputMethodManager.hideSoftInputFromWindow(ed.getWindowToken(),0); 
}

public boolean dialogcreate() { 
	boolean result=true;
	// Trimming makes a name of only spaces, such as "   ", count as empty and get rejected with an
	// error dialog; callers use the return value to decide whether to save.
	if(username.getText().toString().trim().length() == 0 ) { 
		new AlertDialog.Builder(this)
		.setTitle("Error")
		.setMessage("Please put in your name.")
		.setPositiveButton("OK", null)
		.show(); 
		result=false;
	}
	return result;
}


}
