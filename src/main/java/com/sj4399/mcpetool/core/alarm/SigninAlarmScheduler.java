/*
 * Keeps one repeating wake-up alarm that broadcasts to McSigninNotifyReceiver once a day from the
 * next 20:00, or removes it when the reminder switch is off. schedule and cancel build matching
 * PendingIntents (same receiver, request code 0), so cancel finds the alarm schedule set, and
 * scheduling again replaces the alarm instead of adding a second one.
 */
package com.sj4399.mcpetool.core.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.app.receivers.McSigninNotifyReceiver;

import java.util.Calendar;

/**
 * The daily alarm that lets McSigninNotifyReceiver remind the user to sign in, at 20:00, while the
 * reminder switch (pref_isnotify_sign, on when unset) is on.
 */
public class SigninAlarmScheduler {

    private static final int REMIND_HOUR = 20;

    public static void schedule(Context context) {
        // Turning the switch off also clears any alarm that was set earlier.
        if (!(boolean) PreferenceUtils.get(context, "pref_isnotify_sign", true)) {
            cancel(context);
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, REMIND_HOUR);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // If 20:00 today has passed (now 21:15, say), the first alarm moves to 20:00 tomorrow,
        // since an alarm set in the past would fire at once.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Inexact repeating lets the system batch the alarm, so it may fire somewhat after 20:00.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, createIntent(context));
    }

    public static void cancel(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(createIntent(context));
    }

    private static PendingIntent createIntent(Context context) {
        Intent intent = new Intent(context, McSigninNotifyReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
