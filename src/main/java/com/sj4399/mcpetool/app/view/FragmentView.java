/*
 * A BaseView that also runs script in a page, reloads it, and reports its detached state and
 * FragmentActivity.
 */
package com.sj4399.mcpetool.app.view;

import android.support.v4.app.FragmentActivity;

import com.sj4399.mcpetool.app.ui.contract.BaseView;

public interface FragmentView extends BaseView {

    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showRefresh();

    /** Runs the script in the page. */
    void loadJavascript(String script);

    void reloadPage();

    /**
     * This method and getActivity have the same signatures as the support Fragment methods.
     */
    boolean isDetached();

    FragmentActivity getActivity();
}
