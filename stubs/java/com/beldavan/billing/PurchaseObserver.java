/*
 * Stand-in for the store's in-app billing library (see BillingRequestService): what the shop
 * implements to hear of purchases. ResponseHandler calls it on its handler's thread.
 */
package com.beldavan.billing;

import android.app.Activity;
import android.os.Handler;

import com.beldavan.billing.BillingConsts.PurchaseState;
import com.beldavan.billing.BillingConsts.ResponseCode;
import com.beldavan.billing.BillingRequestService.RequestPurchase;
import com.beldavan.billing.BillingRequestService.RestoreTransactions;

public abstract class PurchaseObserver {
	final Activity mActivity;
	final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(RequestPurchase request,
			ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(RestoreTransactions request,
			ResponseCode responseCode);
}
