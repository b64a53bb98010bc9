/*
 * Maps the BaseView display calls of a lazily loaded fragment onto the setLoadingState overloads
 * of BaseLazyFragment. A message or a retry listener is passed where one applies. The retry
 * listener sends taps on the error or network error view to showEmpty, so a retry does whatever
 * the subclass's showEmpty does.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.view.View;

import com.sj4399.comm.library.base.BaseLazyFragment;
import com.sj4399.mcpetool.app.ui.contract.BaseView;

public abstract class AbsLazyFragment extends BaseLazyFragment implements BaseView {
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showEmpty();
        }
    };

    @Override
    public void showLoading() {
        // An empty message is passed rather than null, which selects the message overload of
        // setLoadingState.
        showLoadingMessage("");
    }

    public void showLoadingMessage(String message) {
        setLoadingState(true, message);
    }

    @Override
    public void showContent() {
        setLoadingState(false, (String) null);
    }

    @Override
    public void showError(String msg) {
        setLoadingState(true, msg, retryListener);
    }

    @Override
    public void showNetworkError() {
        setLoadingState(true, retryListener);
    }

    @Override
    public void hideLoading() {
        setLoadingState(true);
    }

    @Override
    public void showRefresh() {
        setLoadingState(false);
    }

}
