/*
 * LinearLayout base for panel pages. The (context, res) constructor stores a layout id, then
 * initView inflates that layout into view and adds it as a child. Subclasses override initView,
 * call super first, and then find their widgets inside view.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class FloatBaseView extends LinearLayout {		
	
	private LayoutInflater viewpagerInflater;
	
	public View view;
	
	private int resid;
	
	public Context mContext;

	public FloatBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public FloatBaseView(Context context) {
		super(context);
		initView(context);
	}
	
	public FloatBaseView(Context context, int res) {
		super(context);
		// resid must be set before initView runs, because initView skips inflation when it is 0.
		// The other two constructors leave it at 0.
		resid = res;
		initView(context);
	}
	
	public void initView(Context context) {
		mContext = context;
		viewpagerInflater = LayoutInflater.from(context);
		// With resid 0, view stays null and no child is added.
		if(resid != 0){
			view = viewpagerInflater.inflate(resid, null);
			addView(view);
		}
	}


}
