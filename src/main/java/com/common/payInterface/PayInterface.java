/*
 * Base class for payment channels: each subclass implements Pay for a BillInfo and reports through
 * a PayCallBack, using the Context passed to the constructor. Static helpers parse bills and build
 * the JSON result strings for success, failure, cancel and other outcomes, with status "1", "0",
 * "-1" and "-2".
 */
package com.common.payInterface;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PayInterface {

	protected  Context context;
    
    public PayInterface(Context context)
    {
        this.context = context;
    }

    /**
     * Only amounts below 60 are allowed; 59 passes and 60 fails.
     */
    public boolean isAblePay(int money)
    {
    	return money < 60;
    }
	public abstract void Pay(BillInfo bill, PayCallBack cb);
	/**
	 * Unlike BillInfo.ParseBillInfo, empty or null input returns a default BillInfo, num and
	 * middleIap are not read, and the IAP codes are copied without remapping.
	 */
	public static BillInfo ParseBillInfo(String jsonStr) 
	{
		BillInfo billInfo = null;
		JSONObject json = null;
		if (!"".equals(jsonStr) && null != jsonStr) 
		{
			try {
				json = new JSONObject(jsonStr);
			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
			billInfo = new BillInfo();
			billInfo.id = json.optString(BillInfo.KEY_ID);
			billInfo.name = json.optString(BillInfo.KEY_NAME);
			billInfo.count = json.optInt(BillInfo.KEY_COUNT);
			billInfo.payType = json.optString(BillInfo.KEY_PAY_TYPE);
			billInfo.cmIap = json.optString(BillInfo.KEY_IAP_CM);
			billInfo.ctIap = json.optString(BillInfo.KEY_IAP_CT);
			billInfo.cuIap = json.optString(BillInfo.KEY_IAP_CU);
			billInfo.cmmIap = json.optString(BillInfo.KEY_IAP_CMM);
		}
		else
		{
			billInfo = new BillInfo();
		}
		
		return billInfo;
	}
	
	public static String getPaySucResult(String type, String payId)
	{
		// type and payId are inserted as given, with no escaping; type "a" and payId "7" give
		// {"status":"1","type":"a","payid":"7"}.
		return String.format("{\"status\":\"1\",\"type\":\"%s\",\"payid\":\"%s\"}", type,payId);
		
	}
	public static String getPayFailResult(String type, String payId, String msgc)
	{
		return String.format("{\"status\":\"0\",\"type\":\"%s\",\"payid\":\"%s\"}", type,payId);
	}
	
	public static String getPayCancel(String type, String payId)
	{
		return String.format("{\"status\":\"-1\",\"type\":\"%s\",\"payid\":\"%s\"}", type,payId);
	}
	
	public static String getPayOther()
	{
		HashMap<String, String> payInfo = new HashMap<String, String>();
		payInfo.put("status", "-2");
		
		// Built through JSONObject, so the result is {"status":"-2"} with no type or payid fields.
		return new JSONObject(payInfo).toString();
	}
}
