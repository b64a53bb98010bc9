/*
 * Subscribes an action to a view's clicks through RxView and keeps only the first click in each
 * interval, so quick repeated taps run it once; errors go to an empty handler.
 */
package com.sj4399.mcpetool.app.analytics;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public final class ViewClickUtils {
    public static void setClickListener(final View view, final Action1 action) {
        setClickListenerWithInterval(view, 1, action);
    }

    /**
     * @param interval interval seconds
     */
    public static void setClickListenerWithInterval(final View view, int interval, final Action1 action) {
        RxView.clicks(view)
                .throttleFirst(interval, TimeUnit.SECONDS)
                .subscribe(action, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleClickError(throwable);
                    }

                    public void handleClickError(Throwable throwable) {

                    }
                });
    }
}
