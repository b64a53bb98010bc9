/*
 * Hands the application context to Utils at app startup, before the base setup runs.
 */
package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

import android.app.Application;

public class BlockLauncher extends Application {

	@Override
	public void onCreate() {
		Utils.setContext(getApplicationContext());
		super.onCreate();
	}
}
