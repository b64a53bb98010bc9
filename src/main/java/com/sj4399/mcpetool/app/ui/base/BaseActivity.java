/*
 * Base activity that ties shared app services to each screen's lifecycle. onCreate registers a
 * connect listener for the download service and runs init. init reads the origin tag, requests
 * storage write permission, registers a connectivity receiver and builds an offline Snackbar.
 * setContentView adds the status bar colour and the toolbar. initData subscribes to CounterHolder
 * events that show or hide the Snackbar. onDestroy removes the listener and receiver and clears
 * the download callback registry. The BaseView methods map onto setLoadingState.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.sj4399.comm.library.base.ActivityStack;
import com.sj4399.comm.library.base.BaseAppCompatActivity;
import com.sj4399.comm.library.mpermission.PermissionCallback;
import com.sj4399.comm.library.mpermission.PermissionManager;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.StatusBarUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.contract.BaseView;
import com.sj4399.mcpetool.app.receivers.NetworkStateReceiver;
import com.sj4399.mcpetool.core.download.DownloadCallbackRegistry;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.events.DownloadId;
import com.sj4399.mcpetool.event.CounterHolder;
import com.sj4399.mcpetool.sdk.AnalyticsProvider;
import com.sj4399.mcpetool.account.LoginServiceProvider;

import rx.functions.Action1;

/**
 * BaseActivity基类
 */
public abstract class BaseActivity extends BaseAppCompatActivity implements BaseView {
    /**
     * Created and registered in init, and unregistered in onDestroy. Android throws
     * IllegalArgumentException when a receiver that is not registered is unregistered, so the two
     * calls must stay paired.
     */
    private NetworkStateReceiver networkReceiver;
    /**
     * Stays null unless toolbar is already set when init runs; the event handler checks for that.
     */
    protected Snackbar snackbar;
    protected Toolbar toolbar;
    /**
     * Read from the launching intent. The value "push" changes what the toolbar's back arrow does.
     */
    protected String fromTag = null;
    /**
     * Posts DownloadId 0 on connect and 1 on disconnect through the event bus; subscribers tell
     * the two apart by that number.
     */
    FileDownloadConnectListener connectListener = new FileDownloadConnectListener() {
        @Override
        public void connected() {
            EventBus.getInstance().post(new DownloadId(0));
        }

        @Override
        public void disconnected() {
            EventBus.getInstance().post(new DownloadId(1));
        }

    };
    /**
     * Calls showEmpty, which is empty in this class, so retry does nothing unless a subclass
     * overrides showEmpty.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showEmpty();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before init runs; onDestroy removes this same listener instance.
        DownloadManager.getInstance().addConnectListener(connectListener);
        init();
    }

    private void init() {
        if (getIntent().hasExtra("extra_from_tag")) {
            fromTag = getIntent().getStringExtra("extra_from_tag");
        }
        // Requested only when it is missing. Both callbacks are empty, so the activity continues
        // the same way whether the permission is granted or denied.
        if (!PermissionManager.getInstance().hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionManager.getInstance().requestPermissions(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(String permission) {
                }
            });
        }
        networkReceiver = new NetworkStateReceiver();
        registerNetworkReceiver();

        if (toolbar != null) {
            // LENGTH_INDEFINITE keeps the bar up until it is dismissed; tapping the action
            // dismisses it even though its listener is empty.
            snackbar = Snackbar.make(toolbar, ResourceUtils.getString(R.string.error_network_invalid), Snackbar.LENGTH_INDEFINITE)
                    .setAction("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Runs after super.setContentView, so the inflated layout exists when the status bar
        // colour is set and the toolbar is looked up.
        super.setContentView(layoutResID);
        setStatusBarColor();
        initToolbar();
    }

    protected void setStatusBarColor() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_primary));
    }


    protected void initToolbar() {

        // Layouts without common_toolbar leave toolbar null and skip all toolbar setup.
        toolbar = (Toolbar) ButterKnife.findById(this, R.id.common_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Subclasses configure the toolbar after setSupportActionBar and before the back arrow
            // and its icon are set.
            onInitToolbar();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the activity was opened with extra_from_tag "push" and is the only one in
                    // ActivityStack, the arrow opens home, so the user lands on the home screen
                    // instead of leaving the app. In all other cases it calls onBackPressedAction,
                    // which finishes by default.
                    if (null != fromTag
                            && fromTag.equals("push")
                            && ActivityStack.getInstance().getActivityCount() == 1) {
                        ActivityLauncher.openHome(BaseActivity.this);
                    } else {
                        onBackPressedAction();
                    }
                }
            });
        }
    }

    protected abstract void onInitToolbar();

    protected void onBackPressedAction() {
        finish();
    }

    @Override
    public void showLoading() {
        showLoadingMessage("");
    }

    public void showLoadingMessage(String loadingMessage) {
        setLoadingState(true, loadingMessage);
    }

    @Override
    public void hideLoading() {
        setLoadingState(true);
    }

    @Override
    public void showContent() {
        setLoadingState(false, (String) null);
    }

    @Override
    public void showRefresh() {
        setLoadingState(false);
    }

    @Override
    public void showError(String message) {
        setLoadingState(true, message, retryListener);
    }

    @Override
    public void showNetworkError() {
        setLoadingState(true, retryListener);
    }


    @Override
    protected boolean hasTransitionAnimation() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    protected void onDestroy() {
        // The application's ref watcher is given this activity while it is being destroyed.
        watchLeak();
        DownloadManager.getInstance().removeConnectListener(connectListener);
        unregisterNetworkReceiver();
        // Runs in every subclass's onDestroy, after the connect listener and receiver have been
        // released.
        DownloadCallbackRegistry.clearAll();
        super.onDestroy();
    }

    private void watchLeak() {
        McpeApplication.getRefWatcher(this).watch(this);
    }


    @Override
    public void showEmpty() {
    }

    protected void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only connectivity change broadcasts reach NetworkStateReceiver.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
    }

    protected void unregisterNetworkReceiver() {
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected void initData() {
        // Added to subscriptions, which useSubscriptions returning true turns on. A count of 0
        // shows the offline Snackbar; any other count, for example 2, dismisses it if it is shown.
        // A null snackbar is skipped.
        subscriptions.add(EventBus.getInstance().subscribe(CounterHolder.class, new Action1() {
            @Override
            public void call(Object event) {
                onEvent((CounterHolder) event);
            }

            public void onEvent(CounterHolder eventType) {
                LogUtils.info("NetworkStateReceiver", "NetworkStateEvent=" + eventType.count);
                switch (eventType.count) {
                    case 0:
                        if (null != snackbar) {
                            snackbar.show();
                        }
                        break;
                    default:
                        if (null != snackbar && snackbar.isShown()) {
                            snackbar.dismiss();
                        }
                        break;
                }
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics resume and pause calls follow the activity's own onResume and onPause.
        AnalyticsProvider.getInstance().getAnalytics().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsProvider.getInstance().getAnalytics().onPause(this);
    }

    @Override
    public void showMessageAndFinish(String message) {
        // Uses the application context because this activity finishes right after the toast.
        ToastUtils.show(McpeApplication.getAppContext(), message);
        // Logs out before finishing.
        LoginServiceProvider.getInstance().logout();
        finish();
    }
}
