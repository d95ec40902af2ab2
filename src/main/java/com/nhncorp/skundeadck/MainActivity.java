/*
 * Hosts the Unity game and bridges it to carrier billing, Alipay and analytics SDKs. onCreate
 * reads the subscriber ID, picks a billing mode from its prefix, and stores the mode and this
 * activity in static fields that the static methods called from Unity rely on. DobillingStart
 * sends a purchase down one of four payment paths. All but the CM path hand the request to a
 * main-thread Handler, and each success callback reports back to Unity through UnitySendMessage.
 * The other static methods forward login, logout, redeem and in-game currency events to HSInstance
 * and Flurry.
 */
package com.nhncorp.skundeadck;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.ck.android.app.InitHelper;
import com.ck.android.app.InitResultListener;
import com.ck.android.app.PayHelper;
import com.ck.android.app.PaymentResultListener;
import com.ck.android.app.ProductInfo;
import com.flurry.android.FlurryAgent;
import com.punchbox.hailstone.HSAppInfo;
import com.punchbox.hailstone.HSInstance;
import com.punchbox.hailstone.HSRedeemListener;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends UnityPlayerActivity {
	/**
	 * Set in onCreate. Every static entry point and SDK listener uses it as the Context, so none
	 * of them may run before onCreate.
	 */
	public static MainActivity instance = null;
	/**
	 * Holds one of NONE, CM, CU or CT. onCreate sets it, InitHS sends it to Unity, and
	 * DobillingStart routes on it.
	 */
	public static String mode = "NONE";
		
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	
		System.out.println("ZZZ_Start!!!");
		// sdk init
		instance = this;		
		
		// Any exception here, such as a SecurityException from getSubscriberId, is only printed
		// and leaves mode unchanged.
		try{
			TelephonyManager phoneMgr = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
			String imsiNumber = phoneMgr.getSubscriberId();
			System.out.println("imsiNumber : " + imsiNumber);
			
			// pick the carrier billing from the IMSI prefix
			if(!TextUtils.isEmpty(imsiNumber))
			{
				System.out.println("TextUtils : " + "exist");
				// Three prefixes select CM. Only this branch calls GameInterface.initializeApp,
				// which sets things up before dobilling_CM later calls GameInterface.doBilling.
				if(imsiNumber.startsWith("46000") || imsiNumber.startsWith("46002") || imsiNumber.startsWith("46007"))
		    	{
		    		mode = "CM";
		    		GameInterface.initializeApp(instance,"亡灵杀手:夏侯惇", "示例发行商", "4001234567");
		    		System.out.println("mode : " + mode);
		    	}
		    	else if(imsiNumber.startsWith("46001"))
		    	{
		    		// The same PayResultListener type is registered here at init and again for
		    		// each payment in handler_cu.
		    		com.unicom.dcLoader.Utils.getInstances().init(instance, 
		    	        		"YOUR_UNICOM_APP_ID", 
		    	        		"YOUR_UNICOM_CP_CODE", 
		    	        		"YOUR_UNICOM_CP_ID",   
		    	        		"示例发行商", 
		    	        		"4001234567", 
		    	        	    "亡灵杀手：夏侯惇", 
		    	        	    "",
		    	        	   new PayResultListener()
		    	        	    );
		    		mode = "CU";
		    		
		    		System.out.println("mode : " + "CU");
		    	}
		    	else if(imsiNumber.startsWith("46003"))
		    	{
		    		// CT needs no setup here, because handler_ct calls EgamePay.pay directly at
		    		// payment time.
		    		mode = "CT";
		    		
		    		System.out.println("mode : " + "CT");
		    	}
		    	else
		    	{
		    		mode = "NONE";
		    	 	System.out.println("mode : " + "nothing");
		    	}
		    }
		    else{
		    	mode = "NONE";
		     	System.out.println("TextUtils : " + "NOTexist");
		    }
				
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public static void InitHS(String chanelID, final String app_key, final String secret_key){
    	// Tells the Unity object UI_Ready which mode onCreate chose, so this must be called after
    	// onCreate has run.
    	UnityPlayer.UnitySendMessage("UI_Ready", "GetUsim", mode);
    	
    	HSAppInfo appInfo = new HSAppInfo(instance, 
     				"YOUR_HS_ACCESS_ID",//accessID
     				"YOUR_HS_SECRET_KEY",//secretKey
     				chanelID,//channel
     				null);
    	// Opens the Flurry session that onStop closes.
    	FlurryAgent.onStartSession(instance, "YOUR_FLURRY_API_KEY");
		HSInstance.initialized(appInfo);
		HSInstance.setIsLogEnabled(true);//for developer
		HSInstance.startSession();
		// InitHelper is created and initialised on the UI thread, because this static method is
		// called from Unity's thread. Failures are only logged.
		instance.runOnUiThread(new Runnable() 
		{
			public void run() {
				try{
					System.out.println("ZZZ_InitHelper");
					InitHelper helper = new InitHelper(instance);
					helper.initSDK(app_key, secret_key, new InitResultListener() {
						@Override
						public void InitSuccess() {
							System.out.println("init success");
							System.out.println("appkey=>" + app_key);
						}
						@Override
						public void InitFail() {
							System.out.println("init fail");
						}
					});
					System.out.println("ZZZ_initSDK");
					
				}
				catch (Exception e) {
					
					Log.d("InitHelper", e.toString());
					e.printStackTrace();
					
					System.out.println("ZZZ_Catch_");
				}
			}
		});
		// This is printed whatever the initSDK outcome, since the real result only arrives through
		// the listener.
		System.out.println("InitSuccess!!!");
    }
    
    /**
     * Example: with mode "CU" and _alipay false, the call goes to dobilling_CU. With _alipay true,
     * Alipay is used in every mode.
     */
    public void  DobillingStart(String _index, String _itemName, String _itemPrice, int _telecomPayCode, boolean _alipay ) 
    {
    	System.out.println("ZZZ_doBilling_start");

    	// The comparison is by reference. It matches because mode is only ever assigned these same
    	// string literals.
    	if(mode == "NONE" || _alipay )
    	{
    		System.out.println("ZZZ_doBilling_AliPay");
    		dobilling_AliPay( _itemName,  _itemPrice);
    	}
    	else
    	{
    		if(mode == "CM")
    		{
    			System.out.println("ZZZ_doBilling_CM");
    			dobilling_CM(_index);
    		}
    		else if(mode == "CU")
    		{
    			System.out.println("ZZZ_doBilling_CU");

    			dobilling_CU(_index,  _itemName,  _itemPrice);
    		}
    		else if(mode == "CT")
    		{
    			System.out.println("ZZZ_doBilling_CT");
    			dobilling_CT(_index,  _telecomPayCode);
		    }
    	}
    }
    
    public static void Log_LogIn(String _deviceID, int _chaLV){
    	// The device ID is passed for all three identity arguments, and the same is done in
    	// Log_LogOut.
    	HSInstance.roleLogin(_deviceID, _deviceID, _deviceID, _chaLV);
    	System.out.println("ZZZ_Log_LogIn!!!");
    }
    
    public static void Log_LogOut(String _deviceID, int _chaLV, long _playTime){
    	HSInstance.roleLogout(_deviceID, _deviceID, _deviceID, _chaLV, _playTime);
    	System.out.println("ZZZ_Log_LogOut!!!");
    }
    
    public static void redeemClicked(String code) {
    	
		// Only a successful redeem is forwarded. The listener's integer goes to Unity's UI_intro
		// object as text, so 5 becomes "5".
		HSInstance.redeemWithCode(code, new HSRedeemListener() {
			@Override
			public void RedeemSuccess(int paramInt) {
				UnityPlayer.UnitySendMessage("UI_intro", "ItemDelivery", paramInt +"");
			}
			
			@Override
			public void RedeemFailed(int paramInt, String paramString) {
				
			}
		});
	}

    /**
     * A Handler built without a Looper binds to the constructing thread. The activity is
     * constructed on the main thread, so payment SDK calls run there even when Unity calls from
     * its own thread.
     */
    public Handler handler_alipay = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			System.out.println("billing_handler_Start");
			Bundle data = msg.getData();
	
			String _itemName = data.getString("_itemName");
			String _itemPrice = data.getString("_itemPrice");
			System.out.println(" _itemName : " + _itemName + " _itemPrice : " + _itemPrice);
	
			// The price string from Unity is passed to the SDK unchanged, and the item name
			// doubles as the description.
			PayHelper payhelper = new PayHelper(instance);
			
			ProductInfo productInfo = new ProductInfo();
			productInfo.setMoney(_itemPrice);
			productInfo.setName(_itemName);
			productInfo.setDesc(_itemName);
			
			payhelper.startAliPay(productInfo, new PaymentResultListener() {
				@Override
				public void PaymentSuccess(String productNum, int errCode, String errMsg) {
					System.out.println("Pay_alipay_Success");
					// This path sends errMsg to Unity, while the other paths send an item code.
					UnityPlayer.UnitySendMessage("CashShop(Clone)", "OnBillingResult", errMsg);
					Toast.makeText(instance, "支付成功。", 1000).show();
				}
	
				@Override
				public void PaymentFail() {
					System.out.println("Pay_alipay_Fail");
					Toast.makeText(instance, "支付失败。", 1000).show();
				}
	
				@Override
				public void PaymentCancel() {
					System.out.println("Pay_alipay_Cancel");
					Toast.makeText(instance, "支付取消。", 1000).show();
				}
			});
		}
	};

	public void dobilling_AliPay(String _itemName, String _itemPrice) {
		System.out.println("billing_call");

		// handler_alipay reads the values back with these exact key strings, so the keys must
		// match on both sides.
		Message message = new Message();
		Bundle data = new Bundle();

		data.putString("_itemName", _itemName);
		data.putString("_itemPrice", _itemPrice);

		message.setData(data);
		handler_alipay.sendMessage(message);
	}

	// ---------- dobilling_ct ----------
	public void dobilling_CT(String _itemcode, int _code) {
		System.out.println("billing_call");

		// handler_ct acts only when what is 1. The item code goes in obj.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = _itemcode;
		msg.arg1 = _code;
		handler_ct.sendMessageAtTime(msg, 1000);
	}

	public Handler handler_ct = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			System.out.println("billing_handler_Start");
			switch (msg.what) {
			case 1:
				// Turns obj back into a string by concatenation. A null obj would become "null".
				final String itemCode = msg.obj + "";
				
				EgamePay.pay(instance, itemCode, new EgamePayListener()
				{
					@Override
					public void paySuccess(String paramString) {
						// itemCode is captured as final so the success callback reports the code
						// that was actually requested.
						UnityPlayer.UnitySendMessage("CashShop(Clone)", "OnBillingResult", itemCode);
						Toast.makeText(instance, "支付成功。", Toast.LENGTH_LONG).show();
					}

					@Override
					public void payFailed(String paramString, int paramInt) {
						Toast.makeText(instance, "支付失败。", Toast.LENGTH_LONG).show();
					}

					@Override
					public void payCancel(String paramString) {
						Toast.makeText(instance, "支付取消。", Toast.LENGTH_LONG).show();
					}
				});
				break;
			}
		}
	};
	
	/**
	 * Unlike the other paths, this runs on the caller's thread. Only resultCode 1 reaches Unity,
	 * with the billing index as the item key.
	 */
	public static void dobilling_CM(String _index)
	{
		// ---------- dobilling_CM ----------
		GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
				String result = "";
				switch (resultCode) {
				case 1:
					result = billingIndex + "|" + "SUCCESS";
					UnityPlayer.UnitySendMessage("CashShop(Clone)", "OnBillingResult", billingIndex+"");
					break;
				case 2:
					result = billingIndex + "|" + "FAILED";
					break;
				default:
					result = billingIndex + "|" + "CANCEL";
					break;
				}
			}
		};
		GameInterface.doBilling(instance, true, true, _index, "", payCallback);
	}
	
	// ---------- dobilling_cu ----------

	public void dobilling_CU(String _itemcode, String _itemName, String _price) {
		System.out.println("billing_call");

		// These keys must match the getString calls in handler_cu.
		Message message = new Message();
		Bundle data = new Bundle();

		data.putString("_itemcode", _itemcode);
		data.putString("_itemName", _itemName);
		data.putString("_price", _price);

		message.setData(data);
		handler_cu.sendMessage(message);
	}

	public Handler handler_cu = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			System.out.println("billing_handler_Start");

			// setBaseInfo is called before each payment, and its return value is only printed.
			int returnValue = com.unicom.dcLoader.Utils.getInstances().setBaseInfo(instance, false, true, "");
			System.out.println("returnValue : " + returnValue);
			System.out.println("billing_11");

			Bundle data = msg.getData();

			String _itemcode = data.getString("_itemcode");
			String _itemName = data.getString("_itemName");
			String _price = data.getString("_price");

			System.out.println("_itemcode=>" + _itemcode + "|_itemName=>"
					+ _itemName + "|_price=>" + _price);

			// The order ID is the 14-digit yyyyMMddHHmmss timestamp followed by ten zeros, 24
			// characters in all.
			com.unicom.dcLoader.Utils.getInstances().pay(instance,
					_itemcode,
					"",
					_itemName, 
					_price,
					new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "0000000000",
					new PayResultListener());

		}
	};

	/**
	 * Shared by the CU init and each CU payment. Flag 9 forwards the pay code to Unity, flags 2
	 * and 3 only show a toast, and any other flag is ignored.
	 */
	public class PayResultListener implements Utils.UnipayPayResultListener {
	
		@Override
		public void PayResult(String paycode, int flag, String orderid) {
			String msg = "";
			if (flag == 9) {
				msg = paycode;
				UnityPlayer.UnitySendMessage("CashShop(Clone)", "OnBillingResult", msg);
				Toast.makeText(instance, "支付成功。", 1000).show();
			} else if (flag == 2) {
				Toast.makeText(instance, "支付失败。", 1000).show();
			} else if (flag == 3) {
				Toast.makeText(instance, "支付取消。", 1000).show();
			}
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Closes the Flurry session opened in InitHS. It is skipped for nothing, even if InitHS
		// never ran.
		FlurryAgent.onEndSession(instance);
	}
	



  /**
   * Logs a jade purchase to HSInstance and Flurry without any payment call of its own.
   */
  public static void BuyJade(String _mac, String _id, String _name, int _price){
	  int selectItem = 0;
		try{
			// For example, "12" gives 12. A non-numeric _id such as "abc" is caught and leaves the
			// index at 0.
			selectItem = Integer.parseInt(_id);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		  //流水号
		  HSInstance.shopTrade(_mac,  
		  String.valueOf(System.currentTimeMillis()), _name,  
		  selectItem, 1, 1, _price);
		  
		  Map<String, String> _shopTrade = new HashMap<String, String>();
		  // The clock is read again here, so this order ID can differ from the one passed to
		  // shopTrade above.
		  _shopTrade.put("orderId",
		  String.valueOf(System.currentTimeMillis()));
		  _shopTrade.put("product id", "0");
		  _shopTrade.put("product name", _name);
		  // BuyJade sends paytype 2 with product id 0, while UseJade sends paytype 1 with the raw
		  // _id.
		  _shopTrade.put("paytype", "2");
		  _shopTrade.put("product number", "1");
		  _shopTrade.put("product price", String.valueOf(_price));
		  FlurryAgent.logEvent("shopTrade", _shopTrade);
  }
  
  /**
   *_id item index
   */
  public static void UseJade(String _mac, String _id, String _name, int _price){
		  // Unlike BuyJade, this passes 0 as the item index and 2 rather than 1 in the next
		  // argument, and keeps _id only in the Flurry map.
		  HSInstance.shopTrade(_mac, String.valueOf(System.currentTimeMillis()), _name, 
				  0, 2, 1, _price);
		  
				  Map<String, String> _shopTrade = new HashMap<String, String>();
				  _shopTrade.put("orderId", String.valueOf(System.currentTimeMillis()));
				  _shopTrade.put("product id", _id);
				  _shopTrade.put("product name", _name);
				  _shopTrade.put("paytype", "1");
				  _shopTrade.put("product number", "1");
				  _shopTrade.put("product price", String.valueOf(_price));
				  FlurryAgent.logEvent("shopTrade",  _shopTrade);
  }  
}
