/*
 * Main game activity: on creation it stores itself as the Context and initializes CMMPay with it,
 * then reports each resume and pause to MobileAgent after the superclass handles that lifecycle
 * step.
 */
package com.nhncorp.skundeadck;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.chinaMobile.MobileAgent;
import com.common.libs.CommonActivity;
import com.pay.cmm.CMMPay;

public class Game extends CommonActivity {
	private Context context; 
	private FrameLayout framelayout;
	
	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle pBundle) {
		super.onCreate(pBundle);
		
        context = this;
		CMMPay.init(context); //初始化
    }

    @Override
    protected void onResume() {
    	//监控游戏启动
    	super.onResume();
    	// Relies on the context field set in onCreate, which Android always runs before onResume.
    	MobileAgent.onResume(context);
    }
    
    @Override
    protected void onPause() {
   	    //监控游戏暂停
   	    super.onPause();
   	    MobileAgent.onPause(context);
    }

	
}
