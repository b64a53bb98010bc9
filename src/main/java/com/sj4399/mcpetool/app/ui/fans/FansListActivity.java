/*
 * Hosts one FansListFragment that shows either the follow list or the fans list of a user.
 * handleExtras reads the list type and user id from the launch extras. onInitToolbar builds the
 * title from them, and initViews passes them to the fragment it places in the frag_fans_list
 * container.
 */
package com.sj4399.mcpetool.app.ui.fans;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;

public class FansListActivity extends BaseActivity {

    private String listType;
    private String userId;

    @Bind(R.id.frag_fans_list)
    FrameLayout fragFansList;

    @Override
    protected void onInitToolbar() {
        UserInfoEntitiy user = LoginServiceProvider.getInstance().getUserInfo();

        String who = "TA的";
        // The title uses "我的" (mine) only when a logged-in user's id equals the extra's user id.
        // Otherwise, including when nobody is logged in, it keeps "TA的".
        if (user != null && user.getUserId().equals(userId)){
            who = "我的";
        }
        if (listType.equals("0")) {
            setTitle(who + "关注");
        }else {
            setTitle(who +"粉丝");
        }
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // Bundle.getString with a default returns the default when the key is missing or maps to
        // null, so listType is never null here. "0" selects the follow title and any other value
        // the fans title.
        listType = bundle.getString("extra_fans_list", "0");
        userId = bundle.getString("extra_fans_list_userid", "");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {

        FansListFragment fragment = FansListFragment.newInstance(listType, userId);
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_fans_list, fragment).commit();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_fans_request, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item reaches this code, not just one item. The same code 7 is passed
        // to both the search launcher and the analytics call.
        ActivityLauncher.openSearch(this, 7);
        AnalyticsEvents.trackClassifiedSearchClick(this, 7);
        return super.onOptionsItemSelected(item);
    }
}
