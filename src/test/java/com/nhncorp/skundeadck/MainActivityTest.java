/*
 * Robolectric tests of MainActivity: the mode chosen from the SIM's subscriber id, how
 * DobillingStart routes billing and reports results, what InitHS starts, delivery of redeem codes,
 * and the analytics calls for roles and trades. Every test starts the activity through start. The
 * static paid flags of GameInterface and PayHelper decide each payment's answer, and results are
 * read from log tags and toasts.
 */
package com.nhncorp.skundeadck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import com.ck.android.app.PayHelper;
import com.punchbox.hailstone.HSInstance;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Permission and subscriber id are set before setup because the mode is expected to be fixed
	 * while the activity is created; mode is static, so each start overwrites it.
	 */
	private MainActivity start(String imsi) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void imsiPrefixPicksMode() {
		// A subscriber id starting 46001 is expected to give CU, while one outside the 460 range
		// gives NONE.
		start("460010123456789");
		assertEquals("CU", MainActivity.mode);
		start("310260123456789");
		assertEquals("NONE", MainActivity.mode);
	}

	@Test
	public void billingRoutesByModeAndReportsOnlyPaid() {
		// Starting with 46000 picks the mode whose billing goes through GameInterface. An unpaid
		// answer must send nothing to the game, while a paid one sends OnBillingResult with the
		// index "004".
		MainActivity main = start("460000123456789");
		GameInterface.setPaid(false);
		main.DobillingStart("004", "jade", "6", 0, false);
		assertEquals(Collections.emptyList(), Logged.under("Unity"));

		GameInterface.setPaid(true);
		main.DobillingStart("004", "jade", "6", 0, false);
		assertEquals(Arrays.asList("UnitySendMessage CashShop(Clone) OnBillingResult 004"), Logged.under("Unity"));

		// With the last argument true the call is expected to go to PayHelper instead, using
		// "jade" as name and "6" as money. A failed answer shows a toast, which needs the idle to
		// appear.
		PayHelper.setPaid(false);
		main.DobillingStart("004", "jade", "6", 0, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Logged.under("PayHelper").contains("startAliPay jade 6"));
		assertEquals("支付失败。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void initHsTellsModeAndStartsSessions() {
		// 46003 is expected to give CT, which InitHS reports back through GetUsim. It also starts
		// the HS session, the Flurry session and the SDK sign-in with the app key.
		start("460030123456789");
		MainActivity.InitHS("10001", "key", "secret");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("UnitySendMessage UI_Ready GetUsim CT"), Logged.under("Unity"));
		assertTrue(Logged.under("HSInstance").contains("startSession"));
		assertTrue(Logged.under("FlurryAgent").contains("onStartSession YOUR_FLURRY_API_KEY"));
		assertTrue(Logged.under("InitHelper").contains("initSDK key"));
	}

	@Test
	public void redeemDeliversHeldCodeOnce() {
		start("460000123456789");
		// The code is held with 42 items. Only the first click is expected to deliver them; the
		// repeat and the unknown code deliver nothing.
		HSInstance.addRedeemCode("GIFT-1", 42);
		MainActivity.redeemClicked("GIFT-1");
		MainActivity.redeemClicked("GIFT-1");
		MainActivity.redeemClicked("NOPE");
		assertEquals(Arrays.asList("UnitySendMessage UI_intro ItemDelivery 42"), Logged.under("Unity"));
	}

	@Test
	public void rolesAndTradesReachAnalytics() {
		start("460000123456789");
		MainActivity.Log_LogIn("dev-1", 12);
		MainActivity.Log_LogOut("dev-1", 12, 300L);
		MainActivity.BuyJade("mac-1", "5", "jade", 60);
		assertTrue(Logged.under("HSInstance").contains("roleLogin dev-1 dev-1 dev-1 12"));
		assertTrue(Logged.under("HSInstance").contains("roleLogout dev-1 dev-1 dev-1 12 300"));
		// get(2) relies on order, since the trade is the third HSInstance line after login and
		// logout. Its middle part varies, so only both ends are checked.
		String trade = Logged.under("HSInstance").get(2);
		assertTrue(trade, trade.startsWith("shopTrade mac-1 ") && trade.endsWith(" jade 5 1 1 60"));
		// The trade's Flurry event is expected to be the first Flurry line, since start logs none
		// there.
		String event = Logged.under("FlurryAgent").get(0);
		assertTrue(event, event.startsWith("logEvent shopTrade ") && event.contains("product price=60"));
	}
}
