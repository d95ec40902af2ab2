/*
 * Works out the SIM's carrier from the operator code and decides whether SIM billing should be
 * tried while certain security services run. GetSimType stores its result in the shared static
 * SIM_TYPE and also returns it. checkAbleSimPay scans up to 50 running services against
 * payBugService.
 */
package com.common.payInterface;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.List;

public class PayConfig {
	public static final String TAG = "PayInterface";
	public static final int SIM_UNKNOW = 0;
	public static final int SIM_CM = 1;
	public static final int SIM_CT = 2;
	public static final int SIM_CU = 3;
	/**
	 * Written only by GetSimType and starts as SIM_UNKNOW, so it reflects the last successful
	 * detection.
	 */
	public static int SIM_TYPE = SIM_UNKNOW;
	
    /**
     * Matched with contains, so any package whose name includes an entry counts;
     * "com.lbe.security.miui" matches the first one.
     */
    public static String payBugService[]={"com.lbe.security","com.lenovo.safecenter"};
    public static String xiaomiLBE="com.lbe.security.miui";
	public static int GetSimType(Context pContext){
		Log.e("Log_E", "444");
		TelephonyManager telManager = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager.getSimOperator();
        System.out.println("---------------------operator: " + operator);
        // A null operator returns SIM_UNKNOW without resetting SIM_TYPE, and a code matching no
        // branch returns whatever SIM_TYPE already holds from an earlier call.
        if (operator == null) {
        	return SIM_UNKNOW;
        } else if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
            //中国移动
        	SIM_TYPE = SIM_CM;
        	Log.d(TAG, "中国移动");
        } else if (operator.equals("46001")) {
            //中国联通
        	SIM_TYPE = SIM_CU;
        	Log.d(TAG, "中国联通");
        } else if (operator.equals("46003")) {
            //中国电信
        	SIM_TYPE = SIM_CT;
        	Log.d(TAG, "中国电信");
        }
        return SIM_TYPE;
    }
	 // Returns false while one of the listed security services runs, unless it is the MIUI build of LBE.
	 public static boolean checkAbleSimPay(Context cx)
	 {
		 try
		 {
		 int maxServices = 50;   

		 ActivityManager mActivityManager = (ActivityManager)cx.getSystemService(Context.ACTIVITY_SERVICE);
		 List<RunningServiceInfo> mRunningService = mActivityManager.getRunningServices(maxServices);
		 for (RunningServiceInfo amService : mRunningService) {
			 for(int i=0;i<payBugService.length;i++){
				 String packageName=payBugService[i];
				 if (amService.service.getPackageName().contains(packageName))
				 {
					 // xiaomiLBE also contains the first payBugService entry, so this check
					 // exempts it; break then stops testing entries for this service and moves to
					 // the next one.
					 if(!amService.service.getPackageName().contains(xiaomiLBE))
					 {
						 return false;
					 }
					 break;
				 }
			 }
		     
		 } 
		 }catch(SecurityException e)
		 { 
			 // If reading the service list throws SecurityException, the loop is abandoned and the
			 // method returns true.
			 e.printStackTrace();
		 }
		 return true;
	 }
}
