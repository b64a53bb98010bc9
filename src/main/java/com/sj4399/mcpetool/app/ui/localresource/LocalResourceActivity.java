/*
 * Hosts the local resource screen: a tab strip over a pager holding three fragments, for maps,
 * skins and JS, in that order. The starting tab comes from the extras, and a menu action switches
 * edit mode on and off. Entering edit mode hides the tabs and locks pager swiping, then passes the
 * flag to the fragment on the current page only. The user therefore cannot reach another tab while
 * editing.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.base.SingleFragmentActivity;
import com.sj4399.mcpetool.app.widget.McNoScrollViewPager;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

public class LocalResourceActivity extends SingleFragmentActivity {

    @Bind(R.id.tabs) SlidingTabLayout tabs;
    @Bind(R.id.viewpager) McNoScrollViewPager viewpager;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Pager index shown first, read from the extras with a default of 0, the map tab. It only
     * takes effect if handleExtras runs before setupTabs.
     */
    private int initialTab;

    /**
     * Whether edit mode is on; toggleEditMode flips it and the menu title reflects it.
     */
    private boolean editing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_localresource;
    }

    @Override protected void initViews() {
        setupTabs();
    }

    private void setupTabs() {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(LocalMapFragment.initPrepare(), ResourceUtils.getString(R
                .string.title_tab_map));
        pagerAdapter.addFragment(LocalSkinFragment.initPrepare(), ResourceUtils.getString(R
                .string.title_tab_skin));
        pagerAdapter.addFragment(LocalJsFragment.initPrepare(), ResourceUtils.getString(R
                .string.title_js));
        viewpager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every tab's fragment alive when switching between
        // them.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setCurrentItem(initialTab);
        tabs.setViewPager(viewpager);
    }

    @Override protected void handleExtras(Bundle extras) {
        initialTab = extras.getInt("extra_resource_TYPE", 0);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_localresource, menu);
        return true;
    }

    /**
     * Any menu item toggles edit mode. The title then reads "complete" or "edit" to match the new
     * state, and only entering edit mode is logged.
     */
    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        toggleEditMode();
        menuItem.setTitle(editing ? getString(R.string.menu_complete) : getString(R
                .string.menu_edit));
        viewpager.setNoScroll(editing);
        if (editing) {
            AnalyticsEvents.trackLocalResEditClick(this);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void toggleEditMode() {
        editing = !editing;
        tabs.setVisibility(editing ? View.GONE : View.VISIBLE);

        if (viewpager != null) {
            int currentTab = viewpager.getCurrentItem();
            // Takes the fragment the adapter holds for the current page, which is the instance
            // added in setupTabs.
            Fragment fragment = pagerAdapter.getItem(currentTab);
            if (fragment != null) {
                // Only the three fragment types added in setupTabs are handled; any other type is
                // ignored.
                if (fragment instanceof LocalMapFragment) {
                    ((LocalMapFragment) fragment).setEditMode(editing);
                } else if (fragment instanceof LocalSkinFragment) {
                    ((LocalSkinFragment) fragment).setEditMode(editing);
                } else if (fragment instanceof LocalJsFragment) {
                    ((LocalJsFragment) fragment).setEditMode(editing);
                }
            }

        }

    }

    @Override
    protected void onInitToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_localresource);
        // The navigation icon simply finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
