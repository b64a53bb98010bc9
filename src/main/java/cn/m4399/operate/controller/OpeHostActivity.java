/*
 * Concrete host activity that picks a fullscreen or titled light theme from the app info and
 * inflates the base layout. It hands the job of building a fragment for a schema to a new
 * FragmentFactory on each call.
 */
package cn.m4399.operate.controller;

import android.os.Bundle;

import cn.m4399.common.controller.Schema;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.net.ResUtils;
import cn.m4399.operate.OperateListener;

/**
 * The activity hosting the SDK fragments.
 */
public class OpeHostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView() {
        // Set before setContentView so the inflated layout uses the chosen theme.
        setTheme(OperateListener.getInstance().getAppInfo().isFullscreen() ?
                android.R.style.Theme_Light_NoTitleBar_Fullscreen :
                android.R.style.Theme_Light_NoTitleBar);

        setContentView(ResUtils.getLayoutId("m4399loginsdk_activity_base"));
    }

    @Override
    protected BaseFragment createFragment(Schema schema) {
        return new FragmentFactory().create(schema);
    }
}
