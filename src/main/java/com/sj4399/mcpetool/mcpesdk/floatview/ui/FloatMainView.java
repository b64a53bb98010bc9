/*
 * Full-screen panel window with a tab group that swaps four pages (option, tools, animal and
 * trans) into one container. Construction and show are each wrapped in
 * MainActivity.setOriginResources(true) and (false), so inflation and page refreshes run between
 * those two calls. hide removes the window only if it is attached, and both the back button and
 * the Back key call it.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

public class FloatMainView implements RadioGroup.OnCheckedChangeListener{

	private View view;
	
	private LinearLayout floatMainView;
	
	private Context mContent;
	
	private WindowManager wm;
	
	private WindowManager.LayoutParams layoutParams;  
	
	private FloatOptionView floatOptionView;
	
	private FloatToolsView floatToolsView;
	
	private FloatAnimalView floatAnimalView;
	
	private FloatTransView floatTransView;
	
	private RadioGroup floatTabGroup;
	
	private Button floatBackBtn;
	
	public FloatMainView(Context context){
		mContent = context;
		// Paired with the false call below, so the switch covers only inflating the panel and
		// building its pages.
		MainActivity.setOriginResources(true);
		initFloatView();
		initView();
		MainActivity.setOriginResources(false);
	}
	
	private void initFloatView() {
		wm = (WindowManager) mContent.getSystemService(Context.WINDOW_SERVICE);

		view = LayoutInflater.from(mContent).inflate(R.layout.script_dialog, null);		

		floatMainView = (LinearLayout) view.findViewById(R.id.float_main_view);

		floatTabGroup = (RadioGroup) view.findViewById(R.id.float_tab);

		floatBackBtn = (Button) view.findViewById(R.id.float_back_btn);

		// Focusable in touch mode lets the key listener receive the Back key, since the window
		// flags leave the panel focusable.
		view.setFocusableInTouchMode(true);

		// A default-constructed LayoutParams is match-parent in both directions.
		layoutParams = new WindowManager.LayoutParams();
		// 如果想让 悬浮窗出现在指定位置 只需要通过 LayoutParams.gravity 设置即可
		layoutParams.gravity = Gravity.CENTER;
		// 有的控件必须通过 PixFormat 设置透明度才可以
		layoutParams.format = PixelFormat.RGBA_8888;
		// |= keeps the default flags and adds full-screen on top of them.
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		
	}

	private void initView() {
		/* 加载floatOptrionView */
		floatOptionView = new FloatOptionView(mContent, R.layout.float_option);
		/* 加载floatToolsView */
		floatToolsView = new FloatToolsView(mContent, R.layout.float_tools);
		/* 加载floatAnimalView */
		floatAnimalView = new FloatAnimalView(mContent, R.layout.float_animal);

		floatTransView = new FloatTransView(mContent, R.layout.float_trans);
		
		floatTabGroup.setOnCheckedChangeListener(this);
		// The listener is set before check, so this call runs onCheckedChanged and puts the option
		// page in the container before the first show.
		floatTabGroup.check(R.id.float_setting_btn);
		
		floatBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					hide();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.float_setting_btn) {
			// Each branch clears the container first, so only one page is attached at a time and a
			// page is never added while it still has a parent.
			floatMainView.removeAllViews();
			floatMainView.addView(floatOptionView);
		} else if (checkedId == R.id.float_tools_btn) {
			floatMainView.removeAllViews();
			floatMainView.addView(floatToolsView);
		} else if (checkedId == R.id.float_animal_btn) {
			floatMainView.removeAllViews();
			floatMainView.addView(floatAnimalView);
		} else if (checkedId == R.id.float_trans_btn){
			floatMainView.removeAllViews();
			floatMainView.addView(floatTransView);			
		}
	}

	public void show(){
		MainActivity.setOriginResources(true);
		updateVew();
		// If the panel is already attached, it is removed at once before being added again,
		// because adding an attached view fails.
		if (view.getParent() != null) {
		    wm.removeViewImmediate(view);
		}
		wm.addView(view, layoutParams);
		MainActivity.setOriginResources(false);
	}
	
	public void hide(){
		// Makes hide do nothing when the panel was never shown or is already removed, so the back
		// button, the Back key and destory can all call it.
		if(wm == null || view == null || view.getParent() == null) return;
		wm.removeView(view);
	}
	
	public void destory(){
		hide();
	}
	
	/**
	 * Only the option and trans pages refresh; the tools and animal pages keep their state between
	 * showings.
	 */
	private void updateVew() {
		floatOptionView.updateView();
		floatTransView.updateVew();
	}
}
