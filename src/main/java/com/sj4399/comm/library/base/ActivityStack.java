/*
 * Keeps a process-wide list of live activities behind a lazily created singleton, so other code
 * can count them or finish them all at once; push appends, remove drops one entry, and finishAll
 * empties the list from newest to oldest.
 */
package com.sj4399.comm.library.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity 栈管理
 * <p>
 * 增加、删除、一键清空
 */
public class ActivityStack {
    private static final String TAG = ActivityStack.class.getSimpleName();

    private static ActivityStack instance = null;
    /**
     * Static, so the list is shared through the single instance; push appends, so the newest
     * activity is last.
     */
    private static List<Activity> activities = new LinkedList<Activity>();

    private ActivityStack(){}

    /**
     * 获取单例
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }

        return instance;
    }

    /**
     * 获取当前Activity数量
     */
    public int getActivityCount() { return activities.size(); }

    /**
     * 压栈
     */
    public synchronized void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * 出栈
     */
    public synchronized void remove(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * 销毁所有Activity
     */
    public synchronized void finishAll() {
        // The index is re-read from the size after each removal, so i always points at the current
        // last entry until the list is empty and i becomes -1.
        for (int i=activities.size()-1; i>-1; i=activities.size()-1) {
            Activity activity = activities.get(i);
            remove(activity);
            activity.finish();
        }
    }
}
