package com.sj4399.mcpetool.app.contract;

import android.app.Activity;

/**
 * Lifecycle hooks; init exists both with an Activity argument and without one.
 */
public interface BasePresenter {

    void init(Activity activity);

    void init();

    void detach();

    void onResume();

    void onPause();

    boolean isAttached();
}
