package com.ck.android.app;

import android.content.Context;
import android.util.Log;

/** Stand-in for the publisher SDK's AliPay payment: answers PaymentFail unless a test has set it paid. */
public class PayHelper {
	private static boolean paid;

	/** Called by tests only. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public PayHelper(Context context) {
	}

	public void startAliPay(ProductInfo product, PaymentResultListener listener) {
		Log.i("PayHelper", "startAliPay " + product.name + " " + product.money);
		if (paid) {
			listener.PaymentSuccess(product.name, 0, product.name);
		} else {
			listener.PaymentFail();
		}
	}
}
