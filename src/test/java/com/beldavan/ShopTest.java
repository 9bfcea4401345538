/*
 * Walks the shop with a local server and a set device id. The ad view is added, and buying points
 * without billing support shows a toast and leaves the balance. Purchase results are then fed
 * straight to ResponseHandler, which changes the points, the items and the server's purchase log.
 * A canceled purchase removes the logged entry and shows a failure toast, and leaving the shop
 * must shut the ad's scheduler.
 */
package com.beldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.telephony.TelephonyManager;
import android.widget.LinearLayout;

import com.beldavan.billing.BillingConsts.PurchaseState;
import com.beldavan.billing.ResponseHandler;
import com.beldavan.host.Device;
import com.beldavan.moebreak6.Global;
import com.beldavan.moebreak6.R;
import com.beldavan.web.RankingServer;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

import jp.co.quatevan.smartphone.sdk.QuateVanLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends DeviceCase {

	/**
	 * Scans the item table: column 0 is the item name, column 1 its owned flag, stored as the text
	 * "true".
	 */
	private static boolean hasItem(String name) {
		Cursor items = Global.dbAdapter.getItem();
		while (items.moveToNext()) {
			if (items.getString(0).equals(name) && items.getString(1).equals("true")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theStoreAnswersUnpaidAndOnlyAReportedPurchaseCounts() throws Exception {
		RankingServer server = RankingServer.start(0);
		Global.server = server.address();
		try {
			device = new Device();
			// The server logs each purchase as this device id, a space and the product id.
			shadowOf((TelephonyManager) device.screen().getSystemService(Context.TELEPHONY_SERVICE))
					.setDeviceId("device-1");
			clickText(device.screen(), "Shop");
			Activity shop = device.next();
			LinearLayout ad = (LinearLayout) shop.findViewById(R.id.linearLayoutAd);
			// The test waits until the ad view has been added to the layout.
			waitFor("the ad rotation", () -> ad.getChildCount() == 1);
			assertTrue(ad.getChildAt(0) instanceof QuateVanLayout);

			click(shop, R.id.Button01);
			assertEquals("Paid Point", String.valueOf(shadowOf(dialog()).getTitle()));
			answer(dialog(), AlertDialog.BUTTON_POSITIVE);
			assertEquals("Billing Not Supported.", ShadowToast.getTextOfLatestToast());
			// With no billing, the balance stays at the starting 1000, in memory and in the
			// database.
			assertEquals(1000, Global.point);
			assertEquals(1000, Global.dbAdapter.getPoint());

			// A reported point1 purchase adds 1000 points, 1000 → 2000, in both places.
			ResponseHandler.purchaseResponse(PurchaseState.PURCHASED, "point1", 1, 0, null);
			idle();
			assertEquals(2000, Global.point);
			assertEquals(2000, Global.dbAdapter.getPoint());
			assertTrue(server.purchases.contains("device-1 point1"));

			ResponseHandler.purchaseResponse(PurchaseState.PURCHASED, "strongball", 1, 0, null);
			idle();
			assertTrue(hasItem("strongball"));

			// Cancellation takes the device's point1 entry off the server's log.
			ResponseHandler.purchaseResponse(PurchaseState.CANCELED, "point1", 1, 0, null);
			idle();
			assertFalse(server.purchases.contains("device-1 point1"));
			assertEquals("Your purchase process is failed.", ShadowToast.getTextOfLatestToast());

			// Leaving the shop stops the ad's scheduler thread.
			Field scheduler = QuateVanLayout.class.getDeclaredField("scheduler");
			scheduler.setAccessible(true);
			ExecutorService adThread = (ExecutorService) scheduler.get(ad.getChildAt(0));
			pressBack(shop);
			device.next();
			assertTrue(adThread.isShutdown());
		} finally {
			server.stop();
		}
	}
}
