package com.sj4399.comm.library.base.loading;

import android.view.View;

/**
 * Swaps a state view in place of a screen's content; passing false puts the content back. The
 * overloads pick the state: (message) loading, () empty, (message, retry) error, (refresh) no
 * network.
 */
public interface LoadingView {

    void setLoadingState(boolean toggle, String message);

    void setLoadingState(boolean toggle);

    void setLoadingState(boolean toggle, String message, View.OnClickListener onRetryListener);

    void setLoadingState(boolean toggle, View.OnClickListener onRefreshListener);
}
