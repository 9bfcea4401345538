/*
 * Fetches ad HTML over HTTP for a spot and subscriber and hands it to a WebView. loadAd runs the
 * request on the caller's thread (AdTask calls it from doInBackground) and then posts the WebView
 * update through webview.post so that it runs on the view's UI thread. It logs and returns early
 * when the WebView, spot id or subscriber id is missing, or when the response is empty.
 */
package jp.co.quatevan.smartphone.sdk.logic;

import android.os.Build;
import android.webkit.WebView;

import jp.co.quatevan.smartphone.sdk.QuateVanJs;
import jp.co.quatevan.smartphone.sdk.common.log.MLog;
import jp.co.quatevan.smartphone.sdk.common.logic.HttpLogic;
import jp.co.quatevan.smartphone.sdk.common.utils.SettingsUtil;
import jp.co.quatevan.smartphone.sdk.common.utils.StringUtil;

public class AdLogic {
  HttpLogic httpLogic = new HttpLogic();

  /**
   * 広告を取得して、webviewに渡します。取得はこのスレッドで、webviewへの受け渡しはUIスレッドで行います
   * @param webview 広告を表示するwebview
   * @param mad マイクロアドsdkのメインクラス
   */
  public void loadAd(final WebView webview, final QuateVanJs mad) {
    MLog.d("@@@ loading ad." + mad);
    if(webview == null) {
      MLog.w("WebViewが取得できませんでした");
      return;
    }
    if(StringUtil.isEmpty(mad.spotId)){
      MLog.e("AndroidManifest.xmlに枠IDを設定してください");
      return;
    }
    if(StringUtil.isEmpty(mad.subscriberId)) {
      MLog.e("端末IDが取得できていません");
      return;
    }
    try {
      MLog.d(" spotId=" + mad.spotId);
      MLog.d(" subscriberId=" + mad.subscriberId);
      String adurl = SettingsUtil.get("adurl");
      // The adurl template takes subscriberId, then spotId, as its two format arguments. A known
      // location is appended after it as lat and lon parameters, each starting with "&".
      String url = String.format(adurl, mad.subscriberId, mad.spotId);
      if(mad.haveLocation()){
        String location = "&lat=" + mad.latitude + "&lon=" + mad.longitude;
        url = url + location;
      }
      MLog.d("********url"+url);
      final String adString = httpLogic.doGet(url, "");
      MLog.d("------------------------------------------");
      MLog.d(adString);
      MLog.d("------------------------------------------");
      if(StringUtil.isEmpty(adString)) {
        MLog.e("広告が取得できませんでした");
        return;
      }
      MLog.d("spotId" + mad.spotId);
      // Copied into a final local so the Runnable can pass the request URL as the page's base URL,
      // against which relative links in the ad HTML resolve.
      final String baseUrl = url;
      webview.post(new Runnable() {
        public void run() {
          // 4.2より前の端末では広告のJavaScriptから任意のメソッドを呼べるため、madを渡さない
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webview.addJavascriptInterface(mad, "mad");
          }
          webview.loadDataWithBaseURL(baseUrl, adString, "text/html", "UTF-8", null);
        }
      });
    } catch (Exception e) {
      MLog.e("広告取得中にエラーが発生しました");
      MLog.e(" stackgrace",e);
    } finally {
      MLog.d("@@@ finish loading ad.");
    }
  }
}
