/*
 * Fragment version of BaseActivity's BaseView handling: loading, content, error and network error
 * calls go to BaseSimpleFragment's setLoadingState, and the retry listener calls showEmpty, which
 * is empty here. showMessageAndFinish shows a toast, logs out and finishes the host activity.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.view.View;

import com.sj4399.comm.library.base.BaseSimpleFragment;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.app.ui.contract.BaseView;
import com.sj4399.mcpetool.account.LoginServiceProvider;

public abstract class BaseFragment extends BaseSimpleFragment implements BaseView {
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showEmpty();
        }
    };

    @Override
    public void showLoading() {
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideLoading() {
        setLoadingState(true);
    }

    @Override
    public void showRefresh() {
        setLoadingState(false);
    }
    @Override
    public void showMessageAndFinish(String message) {
        ToastUtils.show(context, message);
        LoginServiceProvider.getInstance().logout();
        // getActivity returns null when the fragment is detached, so this must run while it is
        // still attached.
        getActivity().finish();
    }
}
