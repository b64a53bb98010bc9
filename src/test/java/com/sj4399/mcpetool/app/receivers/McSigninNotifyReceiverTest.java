/*
 * Tests the sign-in reminder. HomeActivity schedules an alarm, and McSigninNotifyReceiver decides
 * whether to post a notification from two stored dates: the install time and the last sign-in day.
 * installedAndSigned writes both dates relative to now. remindedAfterDays runs the receiver once
 * per day count and records which counts produced a notification.
 */
package com.sj4399.mcpetool.app.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;

import cn.m4399.operate.controller.OpeHostActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class McSigninNotifyReceiverTest {

    /**
     * One day in milliseconds; the L suffix makes products such as 10 * DAY long arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void homeSchedulesTheEveningReminderWhichOpensHomeForTheSignIn() throws Exception {
        // Installed ten days ago and last signed in two days ago, a case that gets a reminder.
        installedAndSigned(10, 2);
        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The alarm is due at 20:00 local time, formatted back through DateUtils.
        assertEquals("20:00", DateUtils.format(alarm.getTriggerAtMs(), "HH:mm"));

        // Firing the alarm's PendingIntent delivers the broadcast, and idling the main looper runs
        // the receiver.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's title must match this expected sign-in text exactly.
        assertEquals("今天你还没有签到哦", shadowOf(reminder).getContentTitle().toString());
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        // The notification opens Home with EXTRA_NOTIFY_SIGN set.
        assertTrue(open.getBooleanExtra("EXTRA_NOTIFY_SIGN", false));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        List<String> started = new ArrayList<>();
        // Every activity Home started is drained, so the check holds whatever Home opens first.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            started.add(String.valueOf(next.getComponent()));
        }
        // With no user logged in, handling the sign-in extra starts the login host.
        assertTrue("nobody is logged in: the login comes first " + started,
                started.toString().contains(OpeHostActivity.class.getName()));
    }

    @Test
    public void itRemindsOneTwoOrSevenDaysAfterTheLastSignInButNotOnTheInstallDay() {
        // Installed ten days ago, a reminder comes only 1, 2 and 7 days after the last sign-in.
        assertEquals("remind after", "[1, 2, 7]", remindedAfterDays(10).toString());
        // Installed today, no day count gets a reminder.
        assertEquals("install day", "[]", remindedAfterDays(0).toString());
        PreferenceUtils.put(app, "pref_install_time", DateUtils.format(System.currentTimeMillis() - 10 * DAY, DateUtils.DEFAULT_PATTERN));
        // With no stored sign-in day, no reminder is posted.
        PreferenceUtils.remove(app, "pref_sign_day");
        new McSigninNotifyReceiver().onReceive(app, new Intent());
        assertEquals("never signed", 0, shadowOf(notifications).size());
    }

    @Test
    public void theSwitchOffSchedulesNoReminder() {
        // Setting pref_isnotify_sign to false keeps Home from scheduling any alarm.
        PreferenceUtils.put(app, "pref_isnotify_sign", false);
        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    /** The day counts from 0 to 8 after the last sign-in on which the alarm brings a reminder. */
    private List<Integer> remindedAfterDays(int installedDaysAgo) {
        List<Integer> reminded = new ArrayList<>();
        // Day counts 0 to 8 cover the reminder days and those around them, such as 0, 3 and 8.
        for (int days = 0; days <= 8; days++) {
            installedAndSigned(installedDaysAgo, days);
            new McSigninNotifyReceiver().onReceive(app, new Intent());
            if (shadowOf(notifications).size() > 0) {
                reminded.add(days);
            }
            // Clearing the notifications after each day keeps one day's result from leaking into
            // the next.
            notifications.cancelAll();
        }
        return reminded;
    }

    private void installedAndSigned(int installedDaysAgo, int signedDaysAgo) {
        long now = System.currentTimeMillis();
        // The install time uses the default pattern, while the sign-in day is stored as a
        // yyyy-MM-dd date only.
        PreferenceUtils.put(app, "pref_install_time", DateUtils.format(now - installedDaysAgo * DAY, DateUtils.DEFAULT_PATTERN));
        PreferenceUtils.put(app, "pref_sign_day", DateUtils.format(now - signedDaysAgo * DAY, "yyyy-MM-dd"));
    }
}
