/*
 * Activity base for screens that hold one fragment in a fixed layout, with bus subscriptions off
 * and no loading target view.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.view.View;

import com.sj4399.mcpetool.R;

public abstract class SingleFragmentActivity extends BaseActivity {

    @Override
    protected boolean useSubscriptions() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_common_single_fragment;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Only defers to the parent's initData.
     */
    @Override
    protected void initData() {
        super.initData();
    }

}
