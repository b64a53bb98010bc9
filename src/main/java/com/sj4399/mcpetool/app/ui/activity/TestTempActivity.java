/*
 * Shows one WebView and loads a fixed HTML page into it during view setup; there is no toolbar
 * setup, no extras handling and no loading view.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;

public class TestTempActivity extends BaseActivity{


    @Bind(R.id.test_webview)
    WebView webView;

    @Override
    protected void onInitToolbar() {

    }

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        // webView must already be bound at this point, because it is used here without a null
        // check.
        webView.loadUrl("http://api.app.example/resource/attendanceRule.html");
    }
}
