/*
 * Shows the user's favorites in three tabs, one fragment each for maps, skins and JS entries. It
 * opens on the page index the caller passes in the extras.
 */
package com.sj4399.mcpetool.app.ui.favorites;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.widget.McNoScrollViewPager;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

public class FavoriteActivity extends BaseActivity {
    @Bind(R.id.tabs)
    SlidingTabLayout tabs;
    @Bind(R.id.viewpager)
    McNoScrollViewPager viewpager;

    private FragmentTabAdapter pagerAdapter;
    private int resourceType;

    @Override
    protected void onInitToolbar() {
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // The int extra is used directly as the starting page index and defaults to 0.
        resourceType = bundle.getInt("extra_resource_TYPE", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_favorites;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        // The order of these addFragment calls fixes the page indexes: map is 0, skin is 1 and JS
        // is 2. An extra of 1 therefore opens the skin tab.
        pagerAdapter.addFragment(FavoriteMapFragment.newInstance(), ResourceUtils.getString(R.string.title_tab_map));
        pagerAdapter.addFragment(FavoriteSkinFragment.newInstance(), ResourceUtils.getString(R.string.title_tab_skin));
        pagerAdapter.addFragment(FavoriteJsFragment.newInstance(), ResourceUtils.getString(R.string.title_js));
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(resourceType);
        // With three pages, a limit of 3 covers every page other than the current one. All three
        // fragments stay loaded when the user switches tabs.
        viewpager.setOffscreenPageLimit(3);
        tabs.setViewPager(viewpager);
    }
}
