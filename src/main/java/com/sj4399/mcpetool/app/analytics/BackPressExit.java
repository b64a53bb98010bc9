/*
 * Turns Back into a double press to leave an Activity. The first press shows a hint toast and arms
 * a three-second timer on the main Looper. A second press before the timer fires either finishes
 * the Activity or, after setExitApp(true), logs a kill event and exits the app. The exitPending
 * flag, set by handleBackKey and cleared by the timer, links the two presses.
 */
package com.sj4399.mcpetool.app.analytics;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.sdk.AnalyticsProvider;

/**
 * 按两次返回键退出
 */
public class BackPressExit
{
    private final Activity activity;
    private boolean exitApp = false;
    private boolean exitPending;
    private Handler handler;
    private String exitHint = "再按一次退出";
    private Toast toast;
    private Runnable exitRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            exitPending = false;
            if (toast != null)
            {
                toast.cancel();
            }
        }
    };

    public BackPressExit(Activity activity)
    {
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    public void setExitApp(boolean exitApp)
    {
        this.exitApp = exitApp;
    }

    public boolean handleBackKey(int keyCode, KeyEvent event)
    {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            ret = true;
            if (exitPending)
            {
                // Cancels the pending reset so it cannot clear state after the exit has begun.
                handler.removeCallbacks(exitRunnable);
                if (toast != null)
                {
                    toast.cancel();
                }
                //当前已经显示，点击退出
                if (exitApp)
                {
                    AnalyticsProvider.getInstance().getAnalytics().onKillProcess(activity);
                    McpeApplication.exitApp();
                }
                else
                {
                    activity.finish();
                }
            }
            else
            {
                exitPending = true;
                if (toast == null)
                {
                    toast = Toast.makeText(activity, exitHint, Toast.LENGTH_SHORT);
                }
                toast.show();
                handler.postDelayed(exitRunnable, 3000);
            }
        }
        // True for every Back key and false for any other key, so a caller can return it to mark
        // the event as handled.
        return ret;
    }
}
