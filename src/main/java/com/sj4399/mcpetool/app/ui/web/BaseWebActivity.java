/*
 * Shows a web page inside an activity. initViews registers two JavaScript bridges, the page
 * listener and a download handler, then loads the URL that handleExtras took from the extras; if
 * that URL is empty, it loads the one returned by showLoading3. Page start, finish and error
 * callbacks switch the base class between its loading, content and error views. The event bus
 * subscriptions made in initData pass installed-app names to the game bridge and reload the page
 * on account codes 100 and 200. Back first steps through the web history, and onDestroy releases
 * the web view.
 */
package com.sj4399.mcpetool.app.ui.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.web.jsinterfaces.AndroidGameJsInterface;
import com.sj4399.mcpetool.app.ui.web.jsinterfaces.AndroidLoginJsInterface;
import com.sj4399.mcpetool.app.widget.webkit.McWebView;
import com.sj4399.mcpetool.app.widget.webkit.McWebViewClient;
import com.sj4399.mcpetool.event.NameHolder;
import com.sj4399.mcpetool.event.AccountEvent;

import rx.functions.Action1;

/**
 * @desc 显示web的基类
 */
public class BaseWebActivity extends BaseActivity implements McWebViewClient.OnWebClientListener {

    @Bind(R.id.webview_common_content)
    McWebView mWebView;

    AndroidGameJsInterface gameJsInterface;

    /**
     * Both stay null unless the extras carry them; a null title falls back to the generic back
     * title string.
     */
    private String title = null;
    private String url = null;

    @Override
    protected void onInitToolbar() {
        if (title != null) {
            setTitle(title);
        } else {
            setTitle(R.string.title_back);
        }
    }

    @Override
    protected void handleExtras(Bundle extras) {
        if (extras.containsKey("extra_title")) {
            title = extras.getString("extra_title");
        }
        if (extras.containsKey("extra_url")) {
            url = extras.getString("extra_url");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_common_web;
    }

    @Override
    protected View getLoadingTargetView() {
        return mWebView;
    }

    @Override
    protected void initViews() {
        mWebView.addJavascriptInterface(new AndroidLoginJsInterface(this), AndroidLoginJsInterface.INTERFACE_NAME);
        // The game bridge is kept in a field because the installed-app event handler calls into it
        // later, while the login bridge is only reached from page script.
        gameJsInterface = new AndroidGameJsInterface(this);
        mWebView.addJavascriptInterface(gameJsInterface, AndroidGameJsInterface.INTERFACE_NAME);
        mWebView.setOnWebClientListener(this);
        mWebView.setDownloadListener(new ExternalDownloadListener());

        // Subclasses can supply a URL by overriding showLoading3 when the extras gave none; this
        // base version returns null.
        if (StringUtils.isEmpty(url)) {
            url = showLoading3();
        }
        mWebView.loadUrl(url);
    }

    protected String showLoading3() {
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        showLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        showContent();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        showError(description);
    }

    /**
     * Back moves one page back through the web history while there is any; it closes the activity
     * only when there is no history left.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The empty state is handled by reloading the page; the null check covers calls that arrive
     * after onDestroy has cleared the field.
     */
    @Override
    public void showEmpty() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected void initData() {
        // Each subscription goes into the subscriptions collection, which useSubscriptions
        // returning true enables in the base class.
        subscriptions.add(
                EventBus.getInstance()
                        .subscribe(NameHolder.class, new Action1() {
                            @Override
                            public void call(Object o) {
                                onAppInstalledEvent((NameHolder) o);
                            }
                        }));

        subscriptions.add(
                EventBus.getInstance()
                        .subscribe(AccountEvent.class, new Action1() {
                            @Override
                            public void call(Object o) {
                                onReloadEvent((AccountEvent) o);
                            }
                        })
        );

    }

    public void onAppInstalledEvent(NameHolder name) {
        gameJsInterface.callAppInstalled(name.name);
    }

    public void onReloadEvent(AccountEvent accountEvent) {
        // Only codes 100 and 200 trigger a reload; other account codes are ignored, and the reload
        // is skipped once the view has been released.
        switch (accountEvent.code) {
            case 100:
            case 200:
                if (mWebView != null) {
                    mWebView.reload();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped before the view is destroyed, and nulling the field turns later
        // showEmpty and onReloadEvent calls into no-ops.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Downloads started by the page are not handled by the web view; the URL goes to an
     * ACTION_VIEW intent, so another app, such as a browser, opens it.
     */
    private class ExternalDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            //内置浏览器事件，直接调用外部浏览器
            Uri httpUrl = Uri.parse(url);
            Intent httpIntent = new Intent(Intent.ACTION_VIEW, httpUrl);
            startActivity(httpIntent);
        }
    }
}
