/*
 * End-to-end checks of start-up. The splash starts Game and finishes; Game's setup is expected to
 * start the ad component, BI and a Flurry session, ask a local HttpServer for a newer version and
 * offer it. It is also expected to ready payment, and pause and stop should end the sessions. Log
 * lines under each library's tag, read through Logged, are the evidence.
 */
package com.nhncorp.skundeadck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.common.payInterface.BillInfo;
import com.common.payInterface.PayCallBack;
import com.pay.cmm.CMMPay;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherStartsSplashWhichOpensGameAndFinishes() {
		SplashActivity splash = Start.splash();
		assertEquals(Game.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void gameStartUpUsesConfigReadiesPaymentAndOffersNewerVersion() throws Exception {
		// The server thread hands the request's query to the test through this queue; poll below
		// waits up to five seconds for it.
		final BlockingQueue<String> asked = new ArrayBlockingQueue<String>(1);
		// Port 0 lets the system choose a free port, read back with getAddress().getPort().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/version", exchange -> {
			asked.add(exchange.getRequestURI().getQuery());
			byte[] reply = "{\"versionCode\": 2, \"url\": \"http://127.0.0.1/game-2.apk\"}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		// VersionTask.getVersionInstall reads this property, so it has to be set before the
		// activity is built.
		System.setProperty("update.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/version");
		try {
			ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
			assertTrue(Logged.under("ADAD").get(0).startsWith("ad component started"));
			assertTrue(Logged.under("BIWrapper").contains("Init Game"));
			assertTrue(Logged.under("FlurryAgent").contains("onStartSession YOUR_FLURRY_APP_ID"));
			// The query is expected to carry the app id and channel that Game passes to the
			// version check.
			assertEquals("appid=100068&channel=10001", asked.poll(5, TimeUnit.SECONDS));

			AlertDialog offer = null;
			// The check runs on its own thread and only then posts to the main looper, so the test
			// idles up to 100 times at 20 ms, about two seconds, until the offer dialog appears.
			for (int i = 0; i < 100 && offer == null; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
				offer = ShadowAlertDialog.getLatestAlertDialog();
			}
			assertNotNull(offer);
			// OK should start an ACTION_VIEW Intent whose data is the url from the server's reply.
			offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent download = shadowOf(controller.get()).getNextStartedActivity();
			assertEquals("http://127.0.0.1/game-2.apk", download.getDataString());

			// Right after setup, Pay is expected to find payment ready: no toast and an order log
			// line. The callbacks stay empty because only these two checks matter here.
			BillInfo bill = BillInfo.ParseBillInfo("{\"payId\":\"1\",\"cmmIap\":\"30000001\"}");
			CMMPay.getInstance().Pay(bill, new PayCallBack() {
				public void paySuccessful(String result) {
				}
				public void payFailed(String result) {
				}
				public void payCancel(String result) {
				}
			});
			assertNull("no 'not ready' toast", ShadowToast.getLatestToast());
			assertTrue(Logged.under("Purchase").contains("order 30000001"));

			// pause then stop should log the end of each analytics session.
			controller.pause().stop();
			assertTrue(Logged.under("Coco").contains("onPause Game"));
			assertTrue(Logged.under("MobileAgent").contains("onPause Game"));
			assertTrue(Logged.under("FlurryAgent").contains("onEndSession"));
		} finally {
			// Stopping the server and clearing the property keeps later tests on the default
			// address.
			server.stop(0);
			System.clearProperty("update.base.url");
		}
	}
}
