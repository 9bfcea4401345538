package com.beldavan.moebreak6;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * Hands the screens' page views and events to the analytics tracker.
 */
public class Analytics {
	/**
	 * Every screen reaches this through Global.tracker, which the launcher sets.
	 */
	private GoogleAnalyticsTracker tracker;

	public Analytics(GoogleAnalyticsTracker tracker, Context context) {
		this.tracker = tracker;
	}

	public void trackPageView(String page) {
		tracker.trackPageView(page);
	}

	public void trackEvent(String category, String action, String label, int value) {
		tracker.trackEvent(category, action, label, value);
	}
}
