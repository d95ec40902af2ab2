package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for China Mobile's MM billing SDK. Answers come on the main thread, as the SDK's do:
 * init answers ready; an order answers unpaid unless a test has set another answer.
 */
public class Purchase {
	public static final String INIT_READY = "1010000";
	public static final String ORDER_PAID = "1030000";
	public static final String ORDER_CANCELLED = "1030008";
	public static final String ORDER_UNPAID = "1030010";

	private static final Purchase instance = new Purchase();
	private static String orderAnswer = ORDER_UNPAID;
	private final Handler main = new Handler(Looper.getMainLooper());

	public static Purchase getInstance() {
		return instance;
	}

	/** Called by tests only: the code that the next orders answer. */
	public static void answerOrdersWith(String code) {
		orderAnswer = code;
	}

	public void setAppInfo(String appId, String appKey) {
		Log.i("Purchase", "setAppInfo " + appId);
	}

	public void init(Context context, final OnPurchaseListener listener) {
		main.post(new Runnable() {
			public void run() {
				listener.onInitFinish(INIT_READY);
			}
		});
	}

	public void order(Context context, final String payCode, final OnPurchaseListener listener) {
		Log.i("Purchase", "order " + payCode);
		final String answer = orderAnswer;
		main.post(new Runnable() {
			public void run() {
				HashMap<String, Object> info = new HashMap<String, Object>();
				info.put("Paycode", payCode);
				listener.onBillingFinish(answer, info);
			}
		});
	}
}
