/*
 * Opens the gallery and the more-apps screen from the title buttons. The gallery test expects
 * exactly one image, built from chara3, for the single cleared stage, and back to return to the
 * title. The more test checks the page the web view loaded and that one page view was logged.
 */
package com.beldavan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.beldavan.gallery.GalleryActivity;
import com.beldavan.host.Device;
import com.beldavan.moebreak6.Global;
import com.beldavan.moebreak6.R;
import com.beldavan.more.MoreActivity;
import com.beldavan.title.TitleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GalleryMoreTest extends DeviceCase {

	@Test
	public void theGalleryShowsTheGirlsOfClearedStagesOnly() {
		device = new Device();
		Global.dbAdapter.stageUpdate(3, "true", "true");
		// Stage 5 is given "false" in the last place, the clear flag, so it must not show.
		Global.dbAdapter.stageUpdate(5, "true", "false");
		click(device.screen(), R.id.gallerybtn);
		Activity gallery = device.next();
		assertEquals(GalleryActivity.class, gallery.getClass());
		// The content view's first child is the ScrollView, and its only child is the column of
		// images.
		ViewGroup girls = (ViewGroup) ((ScrollView) ((ViewGroup) gallery
				.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals(1, girls.getChildCount());
		assertEquals(R.drawable.chara3,
				shadowOf(((ImageView) girls.getChildAt(0)).getDrawable()).getCreatedFromResId());
		pressBack(gallery);
		assertEquals(TitleActivity.class, device.next().getClass());
	}

	@Test
	public void moreLoadsItsPage() {
		device = new Device();
		click(device.screen(), R.id.morebtn);
		Activity more = Device.startNext(device.screen()).get();
		assertEquals(MoreActivity.class, more.getClass());
		assertEquals("http://moreapps.example/index2.php",
				shadowOf((WebView) more.findViewById(R.id.webView_more)).getLastLoadedUrl());
		// Exactly one matching log line shows the page view was sent once.
		assertEquals(1, ShadowLog.getLogsForTag("GoogleAnalyticsTracker").stream()
				.filter(log -> log.msg.equals("page view More")).count());
	}
}
