/*
 * Builds an explicit Intent for a target activity class and starts it from the given activity; the
 * shorter forms and navigate all end in the three-argument startActivity with null extras.
 */
package com.sj4399.comm.library.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts an activity of this app by class, with optional extras.
 */
public class ActivityNavigator {

    public static void startActivity(Activity activity, Class<?> target) {
        startActivity(activity, target, null);
    }

    public static void startActivity(Activity activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        if (extras != null) intent.putExtras(extras);
        activity.startActivity(intent);
    }

    public static void navigate(Activity activity, Class<?> target) {
        startActivity(activity, target);
    }
}
