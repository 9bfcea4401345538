/*
 * Shows a full-screen page that loads a remote web page with JavaScript enabled, and reports a
 * "More" page view through an Analytics wrapper every time the screen resumes.
 */
package com.beldavan.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.beldavan.moebreak6.Analytics;
import com.beldavan.moebreak6.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class MoreActivity extends Activity {

	Analytics tracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.more);

		// Webview
		WebView webView = (WebView) findViewById(R.id.webView_more);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl("http://moreapps.example/index2.php");

		// The page view is counted in onResume, which follows.
		tracker = new Analytics(GoogleAnalyticsTracker.getInstance(), this);
	}

	public void onResume() {
		super.onResume();
		// tracker is created in onCreate, which always runs before the first onResume, so it is
		// already set here.
		tracker.trackPageView("More");
	}
}
