/*
 * Stand-in for the store's in-app billing library (see BillingRequestService): hands the store's
 * answers to the registered PurchaseObserver on its handler. The store here completes no
 * purchase, so a purchase state reaches the observer only when a test calls purchaseResponse.
 */
package com.beldavan.billing;

import com.beldavan.billing.BillingConsts.PurchaseState;
import com.beldavan.billing.BillingConsts.ResponseCode;
import com.beldavan.billing.BillingRequestService.RequestPurchase;

public class ResponseHandler {
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	public static void purchaseResponse(final PurchaseState purchaseState,
			final String productId, final int quantity, final long purchaseTime,
			final String developerPayload) {
		final PurchaseObserver observer = sPurchaseObserver;
		if (observer != null) {
			observer.mHandler.post(new Runnable() {
				public void run() {
					observer.onPurchaseStateChange(purchaseState, productId, quantity,
							purchaseTime, developerPayload);
				}
			});
		}
	}

	public static void responseCodeReceived(final RequestPurchase request,
			final ResponseCode responseCode) {
		final PurchaseObserver observer = sPurchaseObserver;
		if (observer != null) {
			observer.mHandler.post(new Runnable() {
				public void run() {
					observer.onRequestPurchaseResponse(request, responseCode);
				}
			});
		}
	}
}
