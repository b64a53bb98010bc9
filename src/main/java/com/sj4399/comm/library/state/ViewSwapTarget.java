/*
 * Swaps views in and out of the slot the target view occupies. The first swap records the target's
 * parent, child index and layout params. Every later swap removes the child at that index and
 * inserts the new view with the same params, and restoreTarget swaps the original target back in.
 */
package com.sj4399.comm.library.state;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.comm.library.utils.LogUtils;

public class ViewSwapTarget implements StateTarget {
    private static final String TAG = ViewSwapTarget.class.getSimpleName();

    private View target;
    private ViewGroup parent;
    private int index;
    private ViewGroup.LayoutParams layoutParams;

    public ViewSwapTarget(View target) {
        this.target = target;
    }

    /**
     * Without a parent, the content frame of the target's root is used; if the target is not found
     * among the children, index stays 0.
     */
    private void captureParent() {
        this.layoutParams = this.target.getLayoutParams();

        if (this.target.getParent() != null) {
            this.parent = (ViewGroup)this.target.getParent();
        }
        else {
            this.parent = (ViewGroup)this.target.getRootView().findViewById(android.R.id.content);
        }

        //get the target index
        int count = this.parent.getChildCount();
        for (int i = 0; i<count;i++) {
            if (this.target == this.parent.getChildAt(i)) {
                this.index = i;
                break;
            }
        }
    }

    @Override
    public void restoreTarget() {
       swapView(this.target);
    }

    @Override
    public void swapView(View newView) {
        // The slot is captured lazily on the first swap; after that, restoreTarget with no state
        // view shown finds the target already in place and does nothing.
        if (this.parent == null) this.captureParent();

        LogUtils.debug(TAG, "parentView=" + parent);
        LogUtils.debug(TAG, "targetView=" + newView);
        //avoid ViewGroup repeat swap target
        if (this.parent.getChildAt(this.index) == newView) return;

        // A view can have only one parent, so the new view is detached from any current parent
        // first.
        ViewGroup parent = (ViewGroup) newView.getParent();
        if (parent != null) {
            parent.removeView(newView);
        }

        this.parent.removeViewAt(this.index);
        this.parent.addView(newView, this.index, this.layoutParams);
    }

    @Override
    public View inflate2(@LayoutRes int layoutId) {
        // Inflated without a parent; swapView later supplies the target's recorded layout params.
        return LayoutInflater.from(this.target.getContext()).inflate(layoutId, null);
    }

    @Override
    public Context getContext() {
        return this.target.getContext();
    }
}
