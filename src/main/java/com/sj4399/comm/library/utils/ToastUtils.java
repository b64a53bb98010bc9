/*
 * Shows short toasts. The two show overloads create a LENGTH_SHORT Toast, and showToast and
 * showMessage only forward to them, so a change to show reaches every caller.
 */
package com.sj4399.comm.library.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Short toasts from a text or a string resource.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * An int argument always picks this overload and is read as a string resource id, never as
     * text.
     */
    public static void show(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showToast(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, CharSequence message) {
        show(context, message);
    }
}
