/*
 * Connects the mm purchase SDK to the app's PayInterface. init builds the single instance, and its
 * constructor registers the app info and starts SDK initialization with an inner listener. The
 * listener's onInitFinish sets initOver once the SDK reports "1010000", and Pay refuses to order
 * until then. Each Pay stores its bill and callback in the listener and orders through the SDK.
 * onBillingFinish later maps the returned pay code to success, cancel or failure on that callback.
 * init must run before getInstance, which otherwise returns null.
 */
package com.pay.cmm;

import android.content.Context;
import android.widget.Toast;

import com.common.payInterface.BillInfo;
import com.common.payInterface.PayCallBack;
import com.common.payInterface.PayInterface;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class CMMPay extends PayInterface{
	private static Context payContext;
private static CMMPay instance;
	
	/**
	 * Replaces both static fields, so calling init again builds a new listener and restarts SDK
	 * initialization.
	 */
	public static void init(Context context)
	{
		payContext = context;
		instance = new CMMPay(context);
	}
	public static CMMPay getInstance()
	{
		return instance;
	}

	public static final String APPID = "YOUR_MM_APP_ID";
	public static final String APPKEY = "YOUR_MM_APP_KEY";
	public static Purchase purchase = null;
	private IAPListener iapListener;
	/**
	 * Set only from the SDK's init callback and read by Pay, so it stays false until the SDK
	 * reports "1010000".
	 */
	private boolean initOver = false;
	
	private CMMPay(final Context context)
	{
		super(context);
		System.out.println("---------1321321");
		/** 初始化IAPListener */
		initOver = false;
		System.out.println("---------444444");
		iapListener = new IAPListener();
		System.out.println("---------5555555");
		/** 获得计费实例 */
		purchase = Purchase.getInstance();
		System.out.println("---------66666");
		// Each SDK step is caught separately, so a failing setAppInfo still lets init run. A
		// failed init leaves initOver false, and Pay then fails fast.
		try{
			System.out.println("---------777777");
			/** 初始化计费环境 */
			purchase.setAppInfo(APPID, APPKEY);
			System.out.println("---------8888888");
		}catch (Exception e){
			System.out.println("---------99999");
			e.printStackTrace();
		}

		try{
			purchase.init(context, iapListener);
			System.out.println("-----------init mm");
		}catch (Exception e){
			System.out.println("---------112212111111111");
			e.printStackTrace();
		}
	}

	
	public class IAPListener implements OnPurchaseListener
	{
	
		private BillInfo billInfo;
		private PayCallBack payCallBack;
		
		/**
		 * Only one pending request is held. A second Pay before the first result replaces these,
		 * so the earlier callback is never called.
		 */
		public void SetParams(BillInfo billInfo, PayCallBack payCallBack)
		{
			this.billInfo = billInfo;
			this.payCallBack = payCallBack;
		}
		/**
		 * 计费请求后回调
		 * 
		 * @param payCode
		 *            计费结果代码
		 * @param infoMap
		 *            计费信息
		 */
		@Override
		public void onBillingFinish(String payCode,
				HashMap<String, Object> infoMap) {
				System.out.println("-----------------payCode: " + payCode);
			// Three codes count as success and "1030008" as cancel. Any other code, including
			// null, counts as failure.
			if ("1030000".equalsIgnoreCase(payCode) 
					|| "1020000".equalsIgnoreCase(payCode)
					|| "1090003".equalsIgnoreCase(payCode)) { 
				payCallBack.paySuccessful(getPaySucResult(billInfo.payType, billInfo.id));//计费成功 
			} else if("1030008".equalsIgnoreCase(payCode)){
				payCallBack.payCancel(getPayCancel(billInfo.payType, billInfo.id));
			} else {
				payCallBack.payFailed(getPayFailResult(billInfo.payType, billInfo.id, "sdk pay fail"));//计费失败
			}
		}
		/**
		 * 用户退订请求后回调
		 * 
		 * @param payCode
		 *            退订请求后返回的支付代码
		 */
		@Override
		public void onUnsubscribeFinish(String payCode) {
		}
		/**
		 * 初始化 SDK 后回调
		 * 
		 * @param initResult
		 *            初始化后返回的代码
		 */
		@Override
		public void onInitFinish(String initResult) {
			System.out.println("init code : "
							+ initResult);
			if ("1010000".equalsIgnoreCase(initResult)) {
				initOver = true;
			}
		}
		/**
		 * 查询本机已经订购的计费点SKU 查询回调函数
		 * 
		 * @param QueryResult
		 *            订购查询返回的结果代码
		 * @param QueryMap
		 *            订购查询信息的集合
		 */
		@Override
		public void onQueryFinish(String QueryResult,
				HashMap<String, Object> QueryMap) {
		}
		/**
		 * 下载手机配置文件回调函数
		 */
		@Override
		public void onBeforeDownload() {
		}
		/**
		 * 下载手机配置文件回调函数
		 */
		@Override
		public void onAfterDownload() {
		}
		/**
		 * 应用手机配置文件回调函数
		 */
		@Override
		public void onBeforeApply() {
		}
		/**
		 * 应用手机配置文件回调函数
		 */
		@Override
		public void onAfterApply() {
		}
	}

	@Override
	public void Pay(BillInfo billInfo,
			PayCallBack payCallBack) {
		// Reports failure at once instead of queuing the request, so callers must retry after init
		// has finished.
		if (!initOver) {
			Toast.makeText(context, "sdk 尚未初始化完成，请稍后重试",
					Toast.LENGTH_SHORT).show();
			payCallBack.payFailed(getPayFailResult(billInfo.payType, billInfo.id, "sdk has not init over!"));
			return;
		}
		iapListener.SetParams(billInfo, payCallBack);
		System.out.println("-------------pay start");
		/** 发起计费请求 */
		try {
			// Exceptions from order are only printed, so payCallBack gets no result in that case.
			Purchase.getInstance().order(payContext, billInfo.cmmIap, iapListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean isAblePay(int amount) {
		// The limit is inclusive: an amount of 30 returns true and 31 returns false.
		if( amount <= 30)
			return true;
		return false;
	}
}
