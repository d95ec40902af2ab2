/*
 * Loads a native library once, when Android creates the application.
 */
package com.nhncorp.skundeadck;

import android.app.Application;

public class CmgameApplication extends Application {
	@Override
	public void onCreate() {
		// A missing library throws UnsatisfiedLinkError here, aborting app startup.
		System.loadLibrary("megjb");
	}
}
