/*
 * Hosts a set of fragment tabs in a pager driven by a sliding tab strip. initViews builds a
 * FragmentTabAdapter, lets the subclass fill it through addFragments, sets it on the pager and
 * then links the tab strip. The layout is fixed, and no loading target view is supplied.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.sj4399.comm.library.widgets.XViewPager;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

/**
 * Description：承载一组FragmentTab的Activity
 */
public abstract class BaseTabsActivity extends BaseActivity {
    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Bind(R.id.common_xviewpager_content)
    protected XViewPager mViewPager;
    @Bind(R.id.common_sliding_tabs)
    protected SlidingTabLayout mSlidingTabs;

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_comm_layout_tabs_with_viewpager;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViews() {
        initViewPager();
    }

    /**
     * The tab strip is linked last, so it reads the pages from an adapter that is already filled.
     */
    private void initViewPager() {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        addFragments(adapter);
        mViewPager.setAdapter(adapter);
        // The offscreen limit is set to the tab count so that every page stays alive; with 3 tabs
        // the limit is 3. With no tabs the call is skipped and the pager keeps its default.
        if (adapter.getCount() > 0) {
            mViewPager.setOffscreenPageLimit(adapter.getCount());
        }
        mSlidingTabs.setViewPager(mViewPager);
    }


    /**
     * Must add every tab before the adapter is set on the pager.
     */
    protected abstract void addFragments(FragmentTabAdapter adapter);
}
