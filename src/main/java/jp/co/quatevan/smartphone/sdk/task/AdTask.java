/*
 * Runs AdLogic.loadAd off the UI thread with the first QuateVanJs given to execute, and holds the
 * WebView only weakly. If the WebView has already been collected, loadAd receives null and returns
 * after logging.
 */
package jp.co.quatevan.smartphone.sdk.task;

import android.os.AsyncTask;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import jp.co.quatevan.smartphone.sdk.QuateVanJs;
import jp.co.quatevan.smartphone.sdk.logic.AdLogic;

public class AdTask extends AsyncTask<QuateVanJs, Integer, Void> {
  String encryptKey;

  AdLogic adLogic = new AdLogic();

  WeakReference<WebView> webViewRef;

  public AdTask(WebView webview) {
    this.webViewRef = new WeakReference<WebView>(webview);
  }

  @Override
  protected Void doInBackground(QuateVanJs... params) {
    // Only params[0] is read, so execute needs at least one QuateVanJs.
    QuateVanJs mad = params[0];
    adLogic.loadAd(webViewRef.get(), mad);
    return null;
  }
}
