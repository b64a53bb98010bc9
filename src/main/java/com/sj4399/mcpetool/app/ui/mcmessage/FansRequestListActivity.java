/*
 * Hosts FansRequestListFragment under a fixed friend-request title and adds an options menu whose
 * items lead to search.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;

public class FansRequestListActivity extends BaseActivity {

    @Override
    protected void onInitToolbar() {
        setTitle("好友请求");
    }

    @Override
    protected void handleExtras(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_fans_request_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        // Each time initViews runs, replace puts a new fragment into the container.
        Fragment fragment = FansRequestListFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frag_fans_request_list, fragment)
                .commit();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_fans_request, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected menu item, whatever its id, opens search with the value 7. It also logs
        // an analytics click with the same value, and this happens before the default handling
        // runs.
        ActivityLauncher.openSearch(this, 7);
        AnalyticsEvents.trackClassifiedSearchClick(this, 7);

        return super.onOptionsItemSelected(item);
    }

}
