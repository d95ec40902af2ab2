/*
 * Robolectric tests of CMMPay.Pay and isAblePay against a freshly set-up Game. Each SDK answer set
 * on Purchase should pick one callback and status, while a Pay right after init should fail with a
 * toast. Answer records only the last callback, and its JSON result, for the checks.
 */
package com.pay.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.payInterface.BillInfo;
import com.common.payInterface.PayCallBack;
import com.nhncorp.skundeadck.Game;

import mm.purchasesdk.Purchase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CMMPayTest {
	private Game game;
	/**
	 * payId 7 and type pay_offline are expected back as payid and type in the result JSON.
	 */
	private final BillInfo bill = BillInfo.ParseBillInfo(
			"{\"payId\":\"7\",\"payType\":\"pay_offline\",\"cmmIap\":\"30000007\"}");

	/** Keeps the last answer as "method json". */
	private static class Answer implements PayCallBack {
		String method;
		JSONObject json;

		/**
		 * A result that is not JSON fails the test with the raw text as message; each call
		 * overwrites the one before.
		 */
		private void keep(String method, String result) {
			this.method = method;
			try {
				json = new JSONObject(result);
			} catch (Exception e) {
				throw new AssertionError(result, e);
			}
		}
		public void paySuccessful(String result) {
			keep("paySuccessful", result);
		}
		public void payFailed(String result) {
			keep("payFailed", result);
		}
		public void payCancel(String result) {
			keep("payCancel", result);
		}
	}

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(Game.class).setup().get();
	}

	/**
	 * Sets the SDK's next answer, pays, then idles the main looper, through which the callback is
	 * expected to arrive.
	 */
	private Answer pay(String sdkAnswer) {
		Purchase.answerOrdersWith(sdkAnswer);
		Answer answer = new Answer();
		CMMPay.getInstance().Pay(bill, answer);
		shadowOf(Looper.getMainLooper()).idle();
		return answer;
	}

	@Test
	public void payBeforeSdkIsReadyFailsWithToast() {
		// With no idle after init, Pay is expected to fail at once and toast that the SDK has not
		// finished starting.
		CMMPay.init(game);
		Answer answer = new Answer();
		CMMPay.getInstance().Pay(bill, answer);
		assertEquals("payFailed", answer.method);
		assertEquals("sdk 尚未初始化完成，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sdkAnswerPicksCallbackAndStatus() throws Exception {
		// Unpaid is expected to give payFailed with status "0" and no toast, paid to give
		// paySuccessful with "1", and cancelled to give payCancel with "-1".
		Answer unpaid = pay(Purchase.ORDER_UNPAID);
		assertEquals("payFailed", unpaid.method);
		assertEquals("0", unpaid.json.getString("status"));
		assertNull(ShadowToast.getLatestToast());

		Answer paid = pay(Purchase.ORDER_PAID);
		assertEquals("paySuccessful", paid.method);
		assertEquals("1", paid.json.getString("status"));
		assertEquals("pay_offline", paid.json.getString("type"));
		assertEquals("7", paid.json.getString("payid"));

		Answer cancelled = pay(Purchase.ORDER_CANCELLED);
		assertEquals("payCancel", cancelled.method);
		assertEquals("-1", cancelled.json.getString("status"));
	}

	@Test
	public void isAblePayUpToThirty() {
		// 30 is the highest value still accepted; 31 is refused.
		assertTrue(CMMPay.getInstance().isAblePay(30));
		assertFalse(CMMPay.getInstance().isAblePay(31));
	}
}
