/*
 * Hosts the server list screen: initViews places a new ServerHomeFragment into the
 * resource_content container. The toolbar and extras hooks do nothing, and no loading target view
 * is given.
 */
package com.sj4399.mcpetool.app.ui.server;

import android.os.Bundle;
import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;

public class ServerHomeActivity extends BaseActivity {
    @Override
    protected void onInitToolbar() {

    }

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_server;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        ServerHomeFragment fragment = ServerHomeFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.resource_content, fragment).commit();
    }
}
