/*
 * Stand-in for the store's in-app billing service, which this build cannot reach. The store
 * cannot take payment here: every purchase request is answered RESULT_BILLING_UNAVAILABLE and
 * never completes, so nothing is ever bought through it.
 */
package com.beldavan.billing;

import android.content.Context;

import com.beldavan.billing.BillingConsts.ResponseCode;

public class BillingRequestService {
	private Context mContext;

	public void setContext(Context context) {
		mContext = context;
	}

	/** Returns false: billing is not supported, and no purchase is made. */
	public boolean doRequestPurchase(String productId, String developerPayload) {
		ResponseHandler.responseCodeReceived(new RequestPurchase(productId, developerPayload),
				ResponseCode.RESULT_BILLING_UNAVAILABLE);
		return false;
	}

	public static class RequestPurchase {
		public final String mProductId;
		public final String mDeveloperPayload;

		public RequestPurchase(String productId, String developerPayload) {
			mProductId = productId;
			mDeveloperPayload = developerPayload;
		}
	}

	public static class RestoreTransactions {
	}
}
