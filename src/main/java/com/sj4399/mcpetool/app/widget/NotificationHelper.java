/*
 * Builds and posts a single app notification. The constructor prepares a NotificationCompat
 * builder with a default title, empty text, vibration, auto-cancel and the launcher icon. The
 * chainable setters change the title, text and tap intent, and show() posts the result. With a
 * null context nothing is created, and then every setter and show() does nothing.
 */
package com.sj4399.mcpetool.app.widget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.sj4399.mcpetool.R;

public class NotificationHelper {

    private Context context;
    private NotificationManager manager;
    private NotificationCompat.Builder builder;

    public NotificationHelper(Context context) {
        this.context = context;
        createBuilder();
    }

    private void createBuilder() {

        // A null context leaves manager and builder null, which the other methods check before
        // use.
        if (context != null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (builder == null) {
                builder = new NotificationCompat.Builder(context);
                builder
                        .setContentTitle("方块工具箱")
                        .setContentText("")
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_launcher);
            }
        }
    }

    // 可用于修改主标题
    public NotificationHelper setTitle(String title) {
        if (builder != null) {
            builder.setContentTitle(title);
        }
        return this;
    }

    // 可用于修改次级内容
    public NotificationHelper setContent(String content) {
        if (builder != null) {
            builder.setContentText(content);
        }
        return this;
    }

    public NotificationHelper setContentIntent(PendingIntent intent) {
        if (builder != null) {
            builder.setContentIntent(intent);
        }
        return this;
    }

    public void show() {
        if (manager != null && builder != null) {
            // The fixed id 1 means each show() replaces the notification posted by the previous
            // one.
            manager.notify(1, builder.build());
        }
    }
}
