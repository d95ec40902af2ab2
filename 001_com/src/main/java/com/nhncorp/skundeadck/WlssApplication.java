package com.nhncorp.skundeadck;

import android.app.Application;

/**
 * Only forwards onCreate to Application; no app-wide state is set up here.
 */
public class WlssApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
