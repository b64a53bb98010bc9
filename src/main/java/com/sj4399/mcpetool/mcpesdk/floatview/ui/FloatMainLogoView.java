/*
 * Floating, draggable logo added over the activity through WindowManager that opens the main
 * panel. While the finger moves, onTouch moves the logo window. A release near the press point
 * shows FloatMainView, after copying the player position and saved points into FloatSetting, when
 * FloatUtil reports a map has been entered; otherwise it shows a toast. setShow and destory add or
 * remove the logo, and on removal hide or tear down the panel.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatSetting;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatUtil;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

import java.util.Map;

public class FloatMainLogoView implements View.OnTouchListener {
	
	private Activity mContext;
	private WindowManager mWindowManager;
	private ImageView mLogoView;
	private WindowManager.LayoutParams mLogoParams;
	
	private Map<String, String> values;
	
	/**
	 * x and y hold the latest raw screen touch point, and stx and sty the press point. All four
	 * are overwritten on the first touch.
	 */
	private float x = 80;
	private float y = 80;
	private float stx = 40;
	private float sty = 250;
	
	public FloatMainView mMainView;

	/**
	 * Offset of the finger inside the logo at press time. It is subtracted while dragging so the
	 * logo does not jump to put its corner under the finger.
	 */
	private float touchStartX;
	private float touchStartY;


	public FloatMainLogoView(Activity context) {
		mContext = context;
		initView();
	}

	private void initView() {
		mWindowManager = (WindowManager) mContext.getSystemService(Activity.WINDOW_SERVICE);
		mLogoView = new ImageView(mContext);
		mLogoView.setOnTouchListener(this);
		mLogoView.setImageResource(R.drawable.floatview);

		mLogoParams = new WindowManager.LayoutParams();
		// Window alpha of 180/255, about 0.71, for the whole logo window.
		mLogoParams.alpha = 180 / 255f;
		mLogoParams.format = PixelFormat.RGBA_8888;
		// 50 dp converted to pixels: at density 2.0 this is 100 px.
		mLogoParams.width = (int) (50 * mContext.getResources().getDisplayMetrics().density); //像素，要用dip*density
		mLogoParams.height = (int) (50 * mContext.getResources().getDisplayMetrics().density);
		mLogoParams.gravity = Gravity.LEFT | Gravity.TOP;
		mLogoParams.y = (int)(100 * mContext.getResources().getDisplayMetrics().density);
		// NOT_FOCUSABLE together with NOT_TOUCH_MODAL lets key input and touches outside the logo
		// reach the game window below.
		mLogoParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		// The panel is built once here and reused by every show.
		mMainView = new FloatMainView(mContext);
	}
	
	/**
	 * Copies the player's position and this world's saved teleport points (written by
	 * FloatTransView) into FloatSetting before the panel shows them.
	 */
	private void updatePlayerLoc() {
		SharedPreferences sp = mContext.getSharedPreferences("playerloc", Context.MODE_PRIVATE);
		FloatSetting.playerlocx = ScriptManager.nativeGetPlayerLoc(0);
		FloatSetting.playerlocy = ScriptManager.nativeGetPlayerLoc(1);
		FloatSetting.playerlocz = ScriptManager.nativeGetPlayerLoc(2);
		// Keys are per world: a world named "A" reads "A#player_loc1". An unsaved point comes back
		// as an empty string.
		FloatSetting.playerloc1 = sp.getString(FloatSetting.worldName + "#player_loc1", "");
		FloatSetting.playerloc2 = sp.getString(FloatSetting.worldName + "#player_loc2", "");
		FloatSetting.playerloc3 = sp.getString(FloatSetting.worldName + "#player_loc3", "");
		FloatSetting.playerloc4 = sp.getString(FloatSetting.worldName + "#player_loc4", "");
	}

	/**
	 * The window position is the raw touch point minus the in-logo offset: a raw point (300, 500)
	 * with offset (20, 25) gives (280, 475). The window is updated only when both coordinates
	 * exceed 3, so a drag past the top or left edge leaves the logo where it last was.
	 */
	private void updateViewPosition() {
		mLogoParams.x = (int) (x - touchStartX);
		mLogoParams.y = (int) (y - touchStartY);
		Log.i("updateviewposition", "x:"+x+" y:"+y+" touchStart:"+touchStartX+" touchStry:"+touchStartY);
		if(mLogoParams.x > 3 && mLogoParams.y > 3)
			mWindowManager.updateViewLayout(mLogoView, mLogoParams);
		Log.i("updateviewposition", "mLogoParamsx:"+mLogoParams.x+" mLogoParamsy:"+mLogoParams.y);
	}
	
	public void setShow(boolean show) {
		if(show){
			// Adding a view that is already attached is rejected by WindowManager, so a show must
			// follow a removal.
			mWindowManager.addView(mLogoView, mLogoParams);
		}else{
			mMainView.hide();
			mWindowManager.removeView(mLogoView);
		}
	}
	
	/**
	 * Same as setShow, except that removal goes through the panel's destory instead of hide.
	 */
	public void destory(boolean show) {
		if(show){
			mWindowManager.addView(mLogoView, mLogoParams);
		}else{
			mMainView.destory();
			mWindowManager.removeView(mLogoView);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int[] location = new int[2];
		mLogoView.getLocationOnScreen(location); //悬浮球所在位置
		int viewX = location[0];
		int viewY = location[1];
		x = event.getRawX();
		y= event.getRawY();
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// The int overload of ImageView.setAlpha takes 0 to 255: fully opaque while
				// pressed and 150 after release. This applies on top of the window alpha.
				mLogoView.setAlpha(255);
				// getX and getY are relative to the logo, which gives the finger's offset within
				// it.
				touchStartX = event.getX();
				touchStartY = event.getY();
				stx = x;
				sty = y;
				break;

			case MotionEvent.ACTION_MOVE:
				updateViewPosition();
				break;

			case MotionEvent.ACTION_UP:
				mLogoView.setAlpha(150);
				// stx and sty hold the touch-down point. A release within 40 px of it on both
				// axes counts as a tap.
				float move_x = Math.abs(x - stx);
				float move_y = Math.abs(y - sty);
				if(move_x < 40 && move_y < 40 ){
					// Only flag value 2 refreshes FloatSetting and opens the panel; any other
					// value shows the toast.
					int mapEnterFlag = FloatUtil.getEnterMapFlag();
					if(mapEnterFlag == 2){
						updatePlayerLoc();
						mMainView.show();
					}else{
						Toast.makeText(mContext, "进入地图后才能开启此功能", Toast.LENGTH_SHORT).show();
					}
				}else {
					Log.i("moved", "yesx:"+move_x+"y:"+move_y);
				}
				// Resets the press point and offset so the next gesture starts fresh.
				stx = x;
				sty = y;
				touchStartX = 0;
				touchStartY = 0;
				break;
		}
		// Consuming every event keeps the whole gesture, including MOVE and UP, coming to this
		// listener.
		return true;
	}
}
