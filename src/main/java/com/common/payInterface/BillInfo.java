/*
 * Holds one purchase item and builds it from a JSON string. ParseBillInfo copies the fields named
 * by the KEY_ constants and rewrites the cmIap and cuIap codes for three specific inputs, passing
 * any other value through. A null or empty string yields null, whereas PayInterface.ParseBillInfo
 * returns an empty BillInfo in that case.
 */
package com.common.payInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class BillInfo
{
	public static final String KEY_ID = 		"payId";
	public static final String KEY_NAME = 		"name";
	public static final String KEY_COUNT = 	"count";
	public static final String KEY_NUM = 	"num"; 
	public static final String KEY_PAY_TYPE=	"payType";
	public static final String KEY_IAP_CM = 	"cmIap";
	public static final String KEY_IAP_CT =		"ctIap";
	public static final String KEY_IAP_CU = 	"cuIap";
	public static final String KEY_IAP_MIDDLE =	"middleIap";
	public static final String KEY_IAP_CMM = 	"cmmIap";

	public String id;
	public String name;
	public int count;
	public int num;
	/**
	 * PAY_OFFLINE applies only to instances built directly; ParseBillInfo overwrites it via
	 * optString, which gives "" when payType is absent.
	 */
	public String payType = PAY_OFFLINE;
	public String cmIap;
	public String ctIap;
	public String cuIap;
	public String cmmIap;
	public String middleIap;
	public static BillInfo ParseBillInfo(String jsonStr)
	{
		BillInfo billInfo = null;
		JSONObject json = null;
		// Null or empty input skips parsing and returns null.
		if (!"".equals(jsonStr) && null != jsonStr)
		{
			try
			{
				json = new JSONObject(jsonStr);
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			billInfo = new BillInfo();
			billInfo.id = json.optString(KEY_ID);
			billInfo.name = json.optString(KEY_NAME);
			billInfo.count = json.optInt(KEY_COUNT);
			billInfo.num = json.optInt(KEY_NUM);
			billInfo.payType = json.optString(KEY_PAY_TYPE);
			 
			// The value is compared as text, so "8.0" matches but "8" does not; for example "9.0"
			// becomes "010", while any other string, including "", is kept as is.
			if(json.optString(KEY_IAP_CM).equals("8.0"))
				billInfo.cmIap="009";
			else if(json.optString(KEY_IAP_CM).equals("9.0"))
				billInfo.cmIap="010";	
			else if(json.optString(KEY_IAP_CM).equals("10.0"))
				billInfo.cmIap="008";	
			else 
				billInfo.cmIap=json.optString(KEY_IAP_CM);
			
			billInfo.ctIap = json.optString(KEY_IAP_CT);
			
			// Checks the same three inputs as cmIap but maps them to different codes; for example
			// "8.0" becomes "60".
			if(json.optString(KEY_IAP_CU).equals("8.0"))
				billInfo.cuIap="60";
			else if(json.optString(KEY_IAP_CU).equals("9.0"))
				billInfo.cuIap="120";
			else if(json.optString(KEY_IAP_CU).equals("10.0"))
				billInfo.cuIap="8";
			else 
				billInfo.cuIap=json.optString(KEY_IAP_CU);
			
			billInfo.cmmIap = json.optString(KEY_IAP_CMM);
			billInfo.middleIap = json.optString(KEY_IAP_MIDDLE);
		}
		
		return billInfo;
	}
	public static final String PAY_OFFLINE	=	"pay_offline";
	public static final String PAY_ONLINE	=	"pay_online";

}
