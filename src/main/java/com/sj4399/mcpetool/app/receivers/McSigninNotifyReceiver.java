/*
 * Posts a sign-in reminder notification when a broadcast arrives, unless the app was installed
 * today or no sign-in day key has been stored yet. onReceive keeps the context in mContext, and
 * isInstalledToday reads it from there. shouldRemind turns the stored last sign-in date into a
 * whole-day gap and picks which gaps trigger a reminder. Tapping the notification opens
 * HomeActivity with the EXTRA_NOTIFY_SIGN flag set to true.
 */
package com.sj4399.mcpetool.app.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.widget.NotificationHelper;

import java.util.Date;

public class McSigninNotifyReceiver extends BroadcastReceiver {

    //最长连续签到提醒天数
    private final int mMaxRemindDays = 3;

    /**
     * Replaced on every broadcast; isInstalledToday returns false while it is null.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must be stored before isInstalledToday runs, because that method reads mContext instead
        // of taking a parameter.
        mContext = context;
        LogUtils.log("McSignAlarmManageLogr", " received  ");
        // Without the key no reminder is sent, even though shouldRemind would remind on an empty
        // date; a key holding an empty string does remind.
        boolean hasSignDay = PreferenceUtils.contains(context, "pref_sign_day");
        // The checks short-circuit from left to right, so the stored date is read and parsed only
        // when the app was not installed today and the key exists.
        if (!isInstalledToday() && hasSignDay && shouldRemind((String) PreferenceUtils.get(context, "pref_sign_day", ""))) {
            //发送签到提示通知
            NotificationHelper notificationHelper = new NotificationHelper(mContext);
            notificationHelper.setTitle("今天你还没有签到哦");
            notificationHelper.setContent("快来签到赚助币，话费、Q币、装饰、宝物任你换~");

            Intent notification = new Intent(mContext, HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_NOTIFY_SIGN", true);
            notification.putExtras(bundle);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching pending intent,
            // so the extras of this notification take effect.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, notification, PendingIntent.FLAG_CANCEL_CURRENT);
            notificationHelper.setContentIntent(pendingIntent);

            notificationHelper.show();
        }

    }

    /**
     * 判断当前应用当天是否是刚刚安装。
     */
    private boolean isInstalledToday() {
        // Both sides are reduced to yyyy-MM-dd, so any install time earlier on the same calendar
        // day counts as today; an empty stored time gives false.
        if (mContext != null) {
            String installTime = (String) PreferenceUtils.get(mContext, "pref_install_time", "");
            if (!installTime.isEmpty()) {
                String installDate = DateUtils.formatDate(installTime, "yyyy-MM-dd");
                String nowDate = DateUtils.formatNow("yyyy-MM-dd");
                if (installDate.equals(nowDate)) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 判断是否需要发送签到提醒，没有签到日期时也提醒。
     *
     * @param lastSignDate 最近一次签到日期
     */
    private boolean shouldRemind(String lastSignDate) {
        if (!lastSignDate.isEmpty()) {
            // Today is formatted and then parsed again so it sits at the start of the day, the
            // same precision as the stored date.
            Date date = DateUtils.parseDate(DateUtils.formatNow("yyyy-MM-dd"), "yyyy-MM-dd");
            Date lastSign = DateUtils.parseDate(lastSignDate, "yyyy-MM-dd");
            // Minutes are divided by 60 and then by 24, truncating to whole days; for example 2880
            // minutes gives 2 days, and 1439 minutes gives 0.
            int minute = DateUtils.minutesBetween(date.getTime(), lastSign.getTime()) / 60 / 24;
            //距上次签到1到2天，或正好7天时提示
            if (minute >= 1 && minute < mMaxRemindDays || minute == 7) {
                return true;
            }
            return false;
        }
        // An empty last sign-in date always leads to a reminder.
        return true;
    }

}
