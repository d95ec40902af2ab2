package com.ck.android.app;

/** Stand-in for the publisher SDK's payment answer. */
public interface PaymentResultListener {
	void PaymentSuccess(String productNum, int errCode, String errMsg);

	void PaymentFail();

	void PaymentCancel();
}
