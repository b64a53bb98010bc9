/*
 * Maps the four LoadingView overloads onto a StateViewController that works on a ViewSwapTarget
 * wrapping the target view. With true, three overloads show loading, error or no-network through
 * the controller, and one swaps in the empty layout directly. With false, each calls the
 * controller's hide.
 */
package com.sj4399.comm.library.base.loading;

import android.view.View;

import com.sj4399.comm.library.R;
import com.sj4399.comm.library.state.StateViewController;
import com.sj4399.comm.library.state.ViewSwapTarget;

/**
 * LoadingView over a target view: the state views from StateViewController (and an empty view)
 * take the target's place in its parent.
 */
public class DefaultLoadingView implements LoadingView {
    private final ViewSwapTarget target;
    private final StateViewController controller;

    public DefaultLoadingView(View targetView) {
        this.target = new ViewSwapTarget(targetView);
        this.controller = new StateViewController(target);
    }

    @Override
    public void setLoadingState(boolean toggle, String message) {
        if (toggle) {
            controller.showLoading(message);
        } else {
            // Every overload's false branch calls this same hide, whichever state it was asked to
            // show.
            controller.hide();
        }
    }

    @Override
    public void setLoadingState(boolean toggle) {
        if (toggle) {
            // The empty state bypasses the controller: xm_view_state_empty is inflated through the
            // target and swapped in for the target view.
            target.swapView(target.inflate2(R.layout.xm_view_state_empty));
        } else {
            controller.hide();
        }
    }

    @Override
    public void setLoadingState(boolean toggle, String message, View.OnClickListener onRetryListener) {
        if (toggle) {
            controller.showError(message, onRetryListener);
        } else {
            controller.hide();
        }
    }

    @Override
    public void setLoadingState(boolean toggle, View.OnClickListener onRefreshListener) {
        if (toggle) {
            controller.showNoNetwork(onRefreshListener);
        } else {
            controller.hide();
        }
    }
}
