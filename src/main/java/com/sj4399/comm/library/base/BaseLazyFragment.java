/*
 * Defers a fragment's view and data setup until it is both created and first shown to the user,
 * then reports later visibility changes through onUserVisible and onUserInvisible. initPrepare
 * acts as a two-step latch: whichever of onActivityCreated or the first true visible hint comes
 * first only arms it, and the second calls onFirstUserVisible.
 */
package com.sj4399.comm.library.base;

import android.os.Bundle;
import android.util.Log;

/**
 * Fragment懒加载
 */
public abstract class BaseLazyFragment extends BaseSimpleFragment {

    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstHidden = true;

    private boolean isPrepared;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Log.i(TAG, "-onActivityCreated--");
        initPrepare();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "-onResume-" + getUserVisibleHint());
        // The first resume is skipped because the first-visible path handles initial display;
        // later resumes with a true hint count as becoming visible again.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "-onPause-" + getUserVisibleHint());
        // Only a fragment currently hinted visible reports becoming invisible on pause.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstHidden) {
                isFirstHidden = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * 第二次调用时（Activity 已创建且首次可见）才执行初始化
     */
    private synchronized void initPrepare() {
        Log.i(TAG, "-initPrepare-isPrepared-" + isPrepared);
        // Example: a true hint before onActivityCreated sets isPrepared, and onActivityCreated
        // then calls onFirstUserVisible; the reverse order gives the same result. A fragment never
        // given a true hint never runs initViewAndData.
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    protected void onFirstUserVisible() {
        Log.i(TAG, "-onFirstUserVisible initViewAndData -" + isPrepared);
        initViewAndData();
    }

    private void onFirstUserInvisible() {
        //DO NOTHING
    }

    protected abstract void initViewAndData();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();
}
