/*
 * Hosts a user's submissions in three tabs: maps, skins and scripts, each a list fragment built
 * for the same user id. The extra resource type picks which tab opens first. initViews relies on
 * handleExtras having filled userId and resourceType, since the fragments are created from them.
 * The toolbar menu leads to the submission screen.
 */
package com.sj4399.mcpetool.app.ui.submission.map;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

/**
 * 个人中心-我的投稿
 *
 */

public class ResourceSubmissionListActivity extends BaseActivity {

    @Bind(R.id.tabs_submission_list)
    SlidingTabLayout mTablayout;

    @Bind(R.id.viewpager_submission_list)
    ViewPager mViewpager;


    /**
     * Stays null when the intent carries no user id; the fragments then receive null.
     */
    String userId = null;

    /**
     * Index of the tab shown first: 0 is maps, 1 is skins and 2 is scripts, following the order in
     * which the fragments are added below. It defaults to the map tab.
     */
    int resourceType = 0;

    @Override
    protected void handleExtras(Bundle bundle) {
        if (bundle.containsKey("extra_user_id")) {
            userId = bundle.getString("extra_user_id");
        }
        if (bundle.containsKey("extra_resource_TYPE")) {
            resourceType = bundle.getInt("extra_resource_TYPE");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_submission_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.ll_submission_list_root);
    }

    @Override
    protected void onInitToolbar() {
        setTitle(ResourceUtils.getString(R.string.mine_submission));
    }

    @Override
    protected void initViews() {
        FragmentTabAdapter fragmentAdapter = new FragmentTabAdapter(getSupportFragmentManager());

        fragmentAdapter.addFragment(
                MapSubmissionListFragment.newInstance(userId),
                ResourceUtils.getString(R.string.title_map));

        fragmentAdapter.addFragment(
                SkinSubmissionListFragment.newInstance(userId),
                ResourceUtils.getString(R.string.title_skin));

        fragmentAdapter.addFragment(
                JsSubmissionListFragment.newInstance(userId),
                ResourceUtils.getString(R.string.title_js));
        mViewpager.setAdapter(fragmentAdapter);
        // With three pages, a limit of 3 keeps every tab's fragment alive, so switching tabs does
        // not drop a loaded list.
        mViewpager.setOffscreenPageLimit(3);
        mTablayout.setViewPager(mViewpager);
        // Set after the adapter is attached so the index refers to an existing page.
        mViewpager.setCurrentItem(resourceType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_resource_submission, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_resource_submission) {
            ActivityLauncher.openSubmission(this);
        }
        // The menu item is not consumed; the call still falls through to the base handler.
        return super.onOptionsItemSelected(item);

    }
}
