package com.sj4399.mcpetool.app.ui.base;

import android.view.View;

import com.sj4399.comm.library.base.BaseSimpleFragment;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.app.ui.contract.BaseView;
import com.sj4399.mcpetool.account.LoginServiceProvider;

public abstract class BaseFragment extends BaseSimpleFragment implements BaseView {
    /**
     * Retry calls showEmpty, which does nothing here until a subclass overrides it.
     */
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
        toggleShowLoading(true, message);
    }

    @Override
    public void showContent() {
        toggleShowLoading(false, (String) null);
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, retryListener);
    }

    @Override
    public void showNetworkError() {
        toggleNetworkError(true, retryListener);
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
        toggleShowEmpty(true);
    }

    @Override
    public void showRefresh() {
        toggleShowEmpty(false);
    }
    @Override
    public void showMessageAndFinish(String message) {
        // Shows the message, logs out, then closes the host activity.
        ToastUtils.show(context, message);
        LoginServiceProvider.getInstance().logout();
        // getActivity() returns null once the fragment is detached, so this must be called while
        // it is attached.
        getActivity().finish();
    }
}
