/*
 * Robolectric tests of the payment rules: how BillInfo and PayInterface turn bill JSON into a
 * BillInfo, which SIM type PayConfig derives from the operator code, and when PayConfig refuses
 * SIM payment. All tests share the Robolectric application context. The TelephonyManager or
 * ActivityManager shadow is set up before each call under test, because those calls read the
 * system services directly.
 */
package com.common.payInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void billInfoMapsCarrierCodes() {
		// BillInfo.ParseBillInfo is expected to rewrite carrier codes: cmIap "9.0" becomes "010"
		// and cuIap "10.0" becomes "8", while ctIap "9.0" stays as given. A code already in form,
		// like "005", is kept, and empty input gives null rather than a bill.
		BillInfo bill = BillInfo.ParseBillInfo(
				"{\"payId\":\"3\",\"num\":2,\"cmIap\":\"9.0\",\"cuIap\":\"10.0\",\"ctIap\":\"9.0\",\"middleIap\":\"m\"}");
		assertEquals("010", bill.cmIap);
		assertEquals("8", bill.cuIap);
		assertEquals("9.0", bill.ctIap);
		assertEquals(2, bill.num);
		assertEquals("", bill.payType);
		assertEquals("005", BillInfo.ParseBillInfo("{\"cmIap\":\"005\"}").cmIap);
		assertNull(BillInfo.ParseBillInfo(""));
	}

	@Test
	public void payInterfaceCopiesCodesAndDefaultsOnEmpty() {
		// PayInterface.ParseBillInfo, unlike BillInfo's, is expected to keep the "9.0" codes as
		// given and to turn null input into an offline bill instead of null.
		BillInfo bill = PayInterface.ParseBillInfo("{\"payId\":\"3\",\"cmIap\":\"9.0\",\"cuIap\":\"9.0\"}");
		assertEquals("9.0", bill.cmIap);
		assertEquals("9.0", bill.cuIap);
		assertEquals(BillInfo.PAY_OFFLINE, PayInterface.ParseBillInfo(null).payType);
		assertEquals("{\"status\":\"-2\"}", PayInterface.getPayOther());
	}

	@Test
	public void simTypeFollowsOperatorAndKeepsLastForUnknown() {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Each pair holds an operator code and the type expected for it. "31026" matches no known
		// code and expects 3, the answer of the case before it, so moving it first would change
		// its expected value.
		String[][] cases = { { "46007", "1" }, { "46003", "2" }, { "46001", "3" }, { "31026", "3" } };
		for (String[] c : cases) {
			shadowOf(telephony).setSimOperator(c[0]);
			// The operator code serves as the assertion message, so a failure names the case.
			assertEquals(c[0], Integer.parseInt(c[1]), PayConfig.GetSimType(context));
		}
	}

	/**
	 * setServices replaces the whole list, so each call sees only the one service built here,
	 * whose class name lies under the given package.
	 */
	private boolean ableWith(String servicePackage) {
		RunningServiceInfo service = new RunningServiceInfo();
		service.service = new ComponentName(servicePackage, servicePackage + ".Guard");
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(service));
		return PayConfig.checkAbleSimPay(context);
	}

	@Test
	public void simPayRefusedWhileSecurityServiceRunsExceptMiuiLbe() {
		// The first package is expected to block SIM payment, while the lbe.security.miui package
		// and any other package allow it.
		assertFalse(ableWith("com.lenovo.safecenter"));
		assertTrue(ableWith("com.lbe.security.miui"));
		assertTrue(ableWith("com.example.other"));
	}
}
