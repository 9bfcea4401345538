/*
 * Runs the in-app shop. Each buy button logs an analytics click and opens a confirm dialog, and
 * Yes asks BillingRequestService to start the purchase for a product id. Purchase outcomes come
 * back through PurchaseObserverImpl, which credits points or the strong-ball item through
 * Global.point and Global.dbAdapter, shows a toast, and records or removes the purchase on the
 * server with up to ten tries. onCreate calls initBilling before any dialog can appear, and
 * purchaseDialog relies on that for mBillingService. While the shop is in the foreground, a timer
 * swaps the ad banner between two ad views every fifteen seconds; it is started in onResume and
 * stopped in onPause.
 */
package com.beldavan.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.billing.BillingConsts.PurchaseState;
import com.beldavan.billing.BillingConsts.ResponseCode;
import com.beldavan.billing.BillingRequestService;
import com.beldavan.billing.BillingRequestService.RequestPurchase;
import com.beldavan.billing.BillingRequestService.RestoreTransactions;
import com.beldavan.billing.PurchaseObserver;
import com.beldavan.billing.ResponseHandler;
import com.beldavan.moebreak6.Global;
import com.beldavan.moebreak6.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.Adlantis.Android.AdlantisView;
import jp.co.quatevan.smartphone.sdk.QuateVanLayout;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ShopActivity extends Activity {

	private BillingRequestService mBillingService;
	private PurchaseObserverImpl mPurchaseObserver;
	/**
	 * Handler passed to the observer; created in initBilling on the main thread.
	 */
	private Handler mHandler;

	public static final String TAG = "";
	public static final String PURCHASE_DIALOG_TITLE = "Paid Point";
	public static final String PURCHASE_DIALOG_TEXT = "Do you purchase extra Points?\nIt might take time to add extra Points after purchase.";

	/**
	 * Result codes passed to checkBuy, not billing response codes.
	 */
	public static final int FAILURE = 1;
	public static final int SUCCESS = 0;

	// wrap_content と fill_parentを参照しやすい名前に変更
	@SuppressWarnings("unused")
	private static final int LLWC = ViewGroup.LayoutParams.WRAP_CONTENT;
	private static final int LLFP = ViewGroup.LayoutParams.FILL_PARENT;

	/**
	 * Ad slot indices. AD_MAX is the count of slots and also the start value that makes the
	 * rotation begin at AD_QUATEVAN.
	 */
	private static final int AD_QUATEVAN = 0, AD_ADLANTIS = 1,
			AD_MAX = 2;

	/**
	 * Non-null only while rotation is running; startAdRotater uses it as the started flag.
	 */
	private Timer adRotater;
	private AdRotaterTask adRotaterTask;
	LinearLayout linearLayoutAd;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// スクリーンを常時ONにするフラグの追加
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.point);
		// Published so that PurchaseObserverImpl.checkBuy can read the locale through
		// Global.shopActivity.
		Global.shopActivity = this;

		linearLayoutAd = (LinearLayout) findViewById(R.id.linearLayoutAd);

		Global.tracker.trackPageView("Shop");

		// in-app-billing
		initBilling();

	}

	public void onResume() {
		super.onResume();
		// Paired with cancelAdRotater in onPause, so ads rotate only while the shop is visible.
		startAdRotater();
	}

	public void onPause() {
		super.onPause();
		cancelAdRotater();
	}

	// Button Listener
	public void buttonBuyLevel1(View view) {
		Global.tracker.trackEvent("Point", "Click", "Point1" ,1);
		purchaseDialog("point1");
	}

	public void buttonBuyLevel2(View view) {
		Global.tracker.trackEvent("Point", "Click", "Point2" ,1);
		purchaseDialog("point2");
	}

	public void buttonBuyLevel3(View view) {
		Global.tracker.trackEvent("Point", "Click", "Point3" ,1);
		purchaseDialog("point3");
	}

	public void buttonBuyLevel4(View view) {
		Global.tracker.trackEvent("Point", "Click", "Point4" ,1);
		purchaseDialog("point4");
	}

	public void buttonBuyLevel5(View view) {
		Global.tracker.trackEvent("Point", "Click", "Point5" ,1);
		purchaseDialog("point5");
	}

	public void buttonBuyStrongBall(View view) {
		Global.tracker.trackEvent("StrongBall", "Click", "StrongBall" ,1);
		purchaseDialog("strongball");
	}

	// Key Listener
	// BACK Button
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {// キーが押されたとき
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// A back press sets scene 1 and then goes on to the default handling in super,
				// which finishes the activity.
				Global.scene = 1;
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Both buttons map productId to an analytics label: point1 to point5 give Point1 to Point5,
	 * strongball gives Point6, and any other id leaves the label empty, giving for example "_Yes".
	 */
	private void purchaseDialog(final String productId) {

		new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle(PURCHASE_DIALOG_TITLE)
				.setMessage(PURCHASE_DIALOG_TEXT)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								String Point = "";
								// The checks are case-insensitive, so "POINT1" also matches; they
								// are not chained, but at most one can match.
								if ( productId.equalsIgnoreCase( "point1" ) )
								{
									Point = "Point1";
								}
								if ( productId.equalsIgnoreCase( "point2" ) )
								{
									Point = "Point2";
								}
								if ( productId.equalsIgnoreCase( "point3" ) )
								{
									Point = "Point3";
								}
								if ( productId.equalsIgnoreCase( "point4" ) )
								{
									Point = "Point4";
								}
								if ( productId.equalsIgnoreCase( "point5" ) )
								{
									Point = "Point5";
								}
								if ( productId.equalsIgnoreCase( "strongball" ) )
								{
									Point = "Point6";
								}

								// Logged before the purchase is requested, so the click counts
								// even if billing then fails.
								Global.tracker.trackEvent("Point", "Click", Point + "_Yes" ,1);


								// A false return from doRequestPurchase is reported to the user as
								// unsupported billing; the second argument is passed as null.
								if (!mBillingService.doRequestPurchase(
										productId, null)) {
									Toast toast = Toast.makeText(
											getBaseContext(),
											"Billing Not Supported.",
											Toast.LENGTH_LONG);
									toast.show();
								}
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						String Point = "";
						if ( productId.equalsIgnoreCase( "point1" ) )
						{
							Point = "Point1";
						}
						if ( productId.equalsIgnoreCase( "point2" ) )
						{
							Point = "Point2";
						}
						if ( productId.equalsIgnoreCase( "point3" ) )
						{
							Point = "Point3";
						}
						if ( productId.equalsIgnoreCase( "point4" ) )
						{
							Point = "Point4";
						}
						if ( productId.equalsIgnoreCase( "point5" ) )
						{
							Point = "Point5";
						}
						if ( productId.equalsIgnoreCase( "strongball" ) )
						{
							Point = "Point6";
						}

						// The No button logs the same label with a _No suffix and requests
						// nothing.
						Global.tracker.trackEvent("Point", "Click", Point + "_No" ,1);
					}
				}).show();
	}

	/**
	 * Builds the billing service bound to this context and registers a single observer with
	 * ResponseHandler; called once from onCreate.
	 */
	public void initBilling() {
		// BillingRequestService の初期化
		mBillingService = new BillingRequestService();
		mBillingService.setContext(this);

		// Handler の作成
		mHandler = new Handler();

		// PurchaseObserver の作成
		mPurchaseObserver = new PurchaseObserverImpl(mHandler);

		// ResponseHandler にセット
		ResponseHandler.register(mPurchaseObserver);
	}

	private String getDeviceId_2() {
		TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission and can return null
		// on devices without a phone radio.
		String deviceID =  tel.getDeviceId();
		return deviceID;
	}


	/**
	 * 購入済み商品IDの一覧を返す
	 *
	 * @param deviceId 端末ID
	 * @return 商品IDの一覧
	 */

	private List<String> populateListProductId(String deviceId) {

		List<String> listId = new ArrayList<String>();

		// 商品情報一覧
		RestWebServiceClient restClient = new RestWebServiceClient(
				Global.server + "/moebreak6web/purchased_product_list.rs");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("device_id", deviceId));

		String response = restClient.webPost("", nameValuePairs);

		JSONArray arrayJson;
		// Any parse error, such as a missing list_product_id key, is logged and ends the loop, so
		// the caller gets the ids read so far, possibly none.
		try {
			JSONObject jsonResponse = (JSONObject) new JSONTokener(response)
					.nextValue();
			arrayJson = jsonResponse.getJSONArray("list_product_id");
			for (int i = 0; i < arrayJson.length(); ++i) {
				listId.add(arrayJson.getString(i));
			}
		} catch (Exception e) {
			Log.d("Error: ", e.getMessage());
		}
		return listId;

	}


	private boolean insertPurchaseInfoIntoDB(String deviceId, String productId) {
		RestWebServiceClient restClient = new RestWebServiceClient(
				Global.server + "/moebreak6web/purchase_insert.rs");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("device_id", deviceId));
		nameValuePairs.add(new BasicNameValuePair("product_id", productId));
		String response = restClient.webPost("", nameValuePairs);
		// Starts as true, so a non-null reply whose status cannot be read still counts as success.
		// For example, {"status":true} gives true, {"status":false} gives false, and {"other":1}
		// throws on getBoolean, which leaves status true and returns true.
		boolean status = true;

		try {
			JSONObject jsonObject = (JSONObject) new JSONTokener(response)
					.nextValue();
			status = jsonObject.getBoolean("status");
		} catch (Exception e) {
			Log.d("Error: ", e.getMessage());
		}
		return (response != null && status);
	}

	private boolean deletePurchaseInfoFromDB(String deviceId, String productId) {

		RestWebServiceClient restClient = new RestWebServiceClient(
				Global.server + "/moebreak6web/purchase_delete.rs");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("device_id", deviceId));
		nameValuePairs.add(new BasicNameValuePair("product_id", productId));
		String response = restClient.webPost("", nameValuePairs);
		// Same result rule as insertPurchaseInfoIntoDB: a non-null reply whose status is not
		// explicitly false counts as success.
		boolean status = true;

		try {
			JSONObject jsonObject = (JSONObject) new JSONTokener(response)
					.nextValue();
			status = jsonObject.getBoolean("status");
		} catch (Exception e) {
			Log.d("Error: ", e.getMessage());
		}

		return (response != null && status);
	}

	/**
	 * Receives billing callbacks through PurchaseObserver using the shop's Handler; checkBuy
	 * applies the local effect, and the callbacks then sync the server record.
	 */
	private class PurchaseObserverImpl extends PurchaseObserver {
		public PurchaseObserverImpl(Handler handler) {
			super(ShopActivity.this, handler);
		}

		public void checkBuy( int result, String productId )
		{
			// The country of the current locale selects the escaped Japanese toast texts for "JP"
			// and the English ones otherwise.
			String country = Global.shopActivity.getResources()
			.getConfiguration().locale.getCountry();

			switch ( result )
			{
			// 購入完了
			case SUCCESS:
				// Each known point product adds its fixed amount and saves the total, for example
				// point2 turns 500 points into 3650, then breaks out of the switch at once;
				// strongball stores an item flag instead of points.
				if ( productId.equalsIgnoreCase( "point1" ) )
		        {
					Global.point += 1000;
					Global.dbAdapter.pointUpdate(Global.point);
					break;
		        }
		        else if ( productId.equalsIgnoreCase( "point2" ) )
		        {
		        	Global.point += 3150;
					Global.dbAdapter.pointUpdate(Global.point);
					break;
		        }
		        else if ( productId.equalsIgnoreCase( "point3" ) )
		        {
		        	Global.point += 5300;
					Global.dbAdapter.pointUpdate(Global.point);
					break;
		        }
		        else if ( productId.equalsIgnoreCase( "point4" ) )
		        {
		        	Global.point += 15000;
					Global.dbAdapter.pointUpdate(Global.point);
					break;
		        }
		        else if ( productId.equalsIgnoreCase( "point5" ) )
		        {
		        	Global.point += 57000;
					Global.dbAdapter.pointUpdate(Global.point);
					break;
		        }

				// ストロングボール購入
				else if ( productId.equalsIgnoreCase( "strongball" ) )
				{
					Global.dbAdapter.ItemUpdate("strongball", "true");
					break;
				}
				Global.dbAdapter.pointUpdate(Global.point);

				if (country.equalsIgnoreCase("JP")) {
					Toast toast = Toast.makeText(getBaseContext(), "\u8cfc\u5165\u304c\u5b8c\u4e86\u3057\u307e\u3057\u305f",
							Toast.LENGTH_LONG);
					toast.show();
				} else {
					Toast toast = Toast.makeText(getBaseContext(),
							"Your purchase process is completed!", Toast.LENGTH_LONG);
					toast.show();
				}
				break;

			// FAILURE only shows a toast; no points are taken back.
			case FAILURE:
				if (country.equalsIgnoreCase("JP")) {
					Toast toast = Toast.makeText(getBaseContext(),
							"\u8cfc\u5165\u304c\u5931\u6557\u3057\u307e\u3057\u305f", Toast.LENGTH_LONG);
					toast.show();
				} else {
					Toast toast = Toast.makeText(getBaseContext(),
							"Your purchase process is failed.", Toast.LENGTH_LONG);
					toast.show();
				}
				break;
			}

		}

		@Override
		public void onBillingSupported(boolean supported) {
			Log.i(TAG, "supported: " + supported);
			if (!supported) {
				Toast
				.makeText(getBaseContext(), "Billing Not Supported.",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onPurchaseStateChange(PurchaseState purchaseState,
				String itemId, int quantity, long purchaseTime,
				String developerPayload) {
			Log.i(TAG, "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);

			// 購入
			if (purchaseState == PurchaseState.PURCHASED) {
				// Credits locally first. The server insert then gets up to ten tries with a
				// five-second sleep after each failed one, so a server that never confirms holds
				// this callback for about fifty seconds.
				checkBuy(SUCCESS, itemId);

				// 購入された情報をサーバのデータベースに登録する。
				for (int retry = 0; retry < 10; ++retry) {
					if (insertPurchaseInfoIntoDB(getDeviceId_2(), itemId)) {
						break;
					}
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
					}
				}
			}

			// 購入中止
			else if (purchaseState == PurchaseState.CANCELED) {
				// Cancellation and refund both show the failure toast and retry removing the
				// server record in the same way.
				checkBuy(FAILURE, itemId);
				for (int retry = 0; retry < 10; ++retry) {
					if (deletePurchaseInfoFromDB(getDeviceId_2(), itemId)) {
						break;
					}
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
					}
				}
			}

			// 支払いの払い戻し
			else if (purchaseState == PurchaseState.REFUNDED) {
				checkBuy(FAILURE, itemId);
				for (int retry = 0; retry < 10; retry++) {
					if (deletePurchaseInfoFromDB(getDeviceId_2(), itemId)) {
						break;
					}
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
					}
				}
			}
		}

		@Override
		public void onRequestPurchaseResponse(RequestPurchase request,
				ResponseCode responseCode) {
			Log.d(TAG, request.mProductId + ": " + responseCode);
			// Only logs the response; crediting happens solely in onPurchaseStateChange.
			if (responseCode == ResponseCode.RESULT_OK) {
				Log.i(TAG, "purchase was successfully sent to server");
			} else if (responseCode == ResponseCode.RESULT_USER_CANCELED) {
				Log.i(TAG, "user canceled purchase");
			} else {
				Log.i(TAG, "purchase failed");
			}
		}

		@Override
		public void onRestoreTransactionsResponse(
				RestoreTransactions request, ResponseCode responseCode) {
			// Only logs; nothing is restored locally here.
			if (responseCode == ResponseCode.RESULT_OK) {
				Log.d(TAG, "completed RestoreTransactions request");
			} else {
				Log.d(TAG, "RestoreTransactions error: " + responseCode);
			}
		}
	}

	public void changeAd(Activity act, int nextAd) {

		linearLayoutAd.findViewById(R.id.linearLayoutAd);
		// Any current ad view is removed first, so the layout holds only the new one.
		if (linearLayoutAd.getChildCount() > 0) {
			linearLayoutAd.removeAllViews();
		}
		switch (nextAd) {
		case AD_QUATEVAN: {

			QuateVanLayout quatevanView = new QuateVanLayout(act);
			quatevanView.init(act);
			linearLayoutAd.addView(quatevanView);

			break;
		}
		case AD_ADLANTIS: {
			AdlantisView adlantisView = new AdlantisView(act);
			// Makes the ad view fill the ad layout in both directions.
			adlantisView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			adlantisView.setVisibility(View.VISIBLE);

			linearLayoutAd.addView(adlantisView);

		}
		default:

			break;
		}
	}

	public void startAdRotater() {
		// The adRotater == null check means repeated calls start at most one timer.
		if (linearLayoutAd != null && adRotater == null) {
			adRotater = new Timer(true);
			adRotaterTask = new AdRotaterTask(this);
			int Interval = 15000;
			// A daemon timer, so it does not keep the process alive; it fires at once, then every
			// 15000 ms.
			adRotater.schedule(adRotaterTask, 0, Interval);
		}
	}

	public void cancelAdRotater() {
		if (adRotater != null) {
			adRotater.cancel();
			// A cancelled Timer cannot schedule tasks again, so it is dropped and the next
			// startAdRotater builds a new one with a fresh task.
			adRotater = null;
		}
	}

	class AdRotaterTask extends TimerTask {

		private Activity activity;
		private int nextAd;
		/**
		 * Created on the thread that builds the task, the main thread via onResume, so posted work
		 * runs on the UI thread, where views may be changed.
		 */
		private Handler adHandler = new Handler();

		public AdRotaterTask(Activity activity) {
			this.activity = activity;
			// Starting at AD_MAX makes the first run wrap to AD_QUATEVAN, so the runs show 0, 1,
			// 0, 1 and so on.
			this.nextAd = AD_MAX;
		}

		@Override
		public void run() {
			// The timer thread only posts. nextAd is read and advanced inside the posted runnable
			// on the UI thread, and changeAd receives the value from before the increment.
			adHandler.post(new Runnable() {
				public void run() {
					if (nextAd >= AD_MAX) {
						nextAd = AD_QUATEVAN;
					}
					changeAd(activity, nextAd++);
				}
			});
		}
	}
}
