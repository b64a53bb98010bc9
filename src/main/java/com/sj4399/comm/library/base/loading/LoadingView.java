package com.sj4399.comm.library.base.loading;

import android.view.View;

/**
 * Swaps a loading, empty, error or no-network view in place of a screen's content; passing false
 * puts the content back.
 */
public interface LoadingView {

    void toggleShowLoading(boolean toggle, String message);

    void toggleShowEmpty(boolean toggle);

    void toggleShowError(boolean toggle, String message, View.OnClickListener onRetryListener);

    void toggleNetworkError(boolean toggle, View.OnClickListener onRefreshListener);
}
