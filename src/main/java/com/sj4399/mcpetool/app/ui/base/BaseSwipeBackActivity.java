/*
 * Gives a swipe-back activity a toolbar back button and maps the loading, error and finish
 * callbacks of the view contract onto the loading-state helpers of the base class. setContentView
 * inflates the layout, reads the launch tag and wires the toolbar. When the activity was opened
 * from a push and is the only one in ActivityStack, the back button opens home instead of calling
 * navigateBack. showError and showNetworkError attach a retry listener that calls showEmpty.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.library.base.ActivityStack;
import com.sj4399.comm.library.base.BaseSwipeBackCompatActivity;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.ui.contract.BaseView;
import com.sj4399.mcpetool.account.LoginServiceProvider;

/**
 * <p/>
 * Toolbar的使用，将actionBar 设置为左上角返回button
 */
public abstract class BaseSwipeBackActivity extends BaseSwipeBackCompatActivity implements BaseView {
    /**
     * Read from the "extra_from_tag" intent extra each time setContentView runs. It stays null
     * when the extra is absent.
     */
    protected String fromTag = null;

    /**
     * Called from setContentView after the toolbar becomes the support action bar and before the
     * up arrow is enabled. It is called only when the layout contains common_toolbar.
     */
    protected abstract void setupToolbar();

    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    /**
     * Passed to setLoadingState by showError and showNetworkError, so tapping the error view goes
     * through showEmpty.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showEmpty();
        }
    };

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);

        if (getIntent().hasExtra("extra_from_tag")) {
            fromTag = getIntent().getStringExtra("extra_from_tag");

        }

        // This is null for layouts without common_toolbar. In that case no action bar is set and
        // setupToolbar is skipped.
        toolbar = ButterKnife.findById(this, R.id.common_toolbar);

        if (toolbar != null) {
            // 设置toolbar完毕之后，可以定制自己的逻辑，比如title 加阴影等
            setSupportActionBar(toolbar);

            setupToolbar();

            // Non-null here, because setSupportActionBar ran just above.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With fromTag "push" and an ActivityStack count of 1, nothing sits beneath
                    // this screen, so home is opened. Otherwise, for example with a count of 2,
                    // navigateBack runs.
                    if (fromTag != null && fromTag.equals("push") && ActivityStack.getInstance().getActivityCount() == 1) {
                        ActivityLauncher.openHome(BaseSwipeBackActivity.this);
                    } else {
                        navigateBack();
                    }
                }
            });
        }
    }

    /**
     * Toolbar左上角按钮点击
     */
    protected void navigateBack() {
        // Subclasses override this to change what the toolbar back button does in the non-push
        // case.
        finish();
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String msg) {
        setLoadingState(true, msg);
    }

    @Override
    public void showContent() {
        setLoadingState(false, (String) null);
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
    public void showError(String msg) {
        setLoadingState(true, msg, backClickListener);
    }

    @Override
    public void showNetworkError() {
        setLoadingState(true, backClickListener);
    }

    @Override
    public void showMessageAndFinish(String message) {
        // The toast is shown, then the account is logged out, then the screen finishes.
        ToastUtils.show(BaseSwipeBackActivity.this, message);
        LoginServiceProvider.getInstance().logout();
        finish();
    }
}
