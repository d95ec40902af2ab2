/*
 * Application subclass that starts the ADAD component with itself before the base onCreate runs.
 */
package com.nhncorp.skundeadck;

import android.app.Application;

import com.ex4ample.youzi.ADAD;

public class WlssApplication extends Application {
	@Override
	public void onCreate() {
		// 在Application的onCreate中启动ADAD组件
		ADAD.GOGOGO(this);

		super.onCreate();
	}
}
