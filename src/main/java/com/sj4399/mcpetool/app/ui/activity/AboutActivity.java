/*
 * About screen that gives BaseActivity its layout, puts the about_content string resource into the
 * bound text view, and sets the toolbar title. It returns no loading target view and false from
 * useSubscriptions.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.text_about_content)
    TextView textAboutContent;

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_about;
    }

    @Override
    protected void initViews() {
        String about = getString(R.string.about_content);
        // textAboutContent is filled by the generated binder through its @Bind id.
        textAboutContent.setText(about);
    }

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected void onInitToolbar() {
        setTitle(getString(R.string.action_menu_about));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean useSubscriptions() {
        return false;
    }
}
