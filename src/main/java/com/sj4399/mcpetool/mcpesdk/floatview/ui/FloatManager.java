/*
 * Entry point that builds the floating logo for an activity and shows it at once. destoryView
 * removes the logo and tears down its panel.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.app.Activity;

public class FloatManager {
    
    private FloatMainLogoView mMainLogo;


    public FloatManager(Activity context){
    	
        mMainLogo = new FloatMainLogoView(context);
        mMainLogo.setShow(true);

    }
    
    public void destoryView() {
		mMainLogo.destory(false);
    }
}
