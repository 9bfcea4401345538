/*
 * Stand-in for the store's in-app billing library (see BillingRequestService): the states and
 * answers it reports.
 */
package com.beldavan.billing;

public class BillingConsts {

	public enum PurchaseState {
		PURCHASED, CANCELED, REFUNDED
	}

	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED, RESULT_BILLING_UNAVAILABLE
	}
}
