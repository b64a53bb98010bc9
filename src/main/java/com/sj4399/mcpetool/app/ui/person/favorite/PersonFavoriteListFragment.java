/*
 * Hosts the person page's favourites as three pager tabs, maps, skins and Js, each a new child
 * fragment added to the inherited pagerAdapter with a localized title. It has no loading view,
 * loads no data of its own and turns subscriptions off, so all content comes from the children.
 */
package com.sj4399.mcpetool.app.ui.person.favorite;

import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.person.BasePersonListFragment;

public class PersonFavoriteListFragment extends BasePersonListFragment {

    /**
     * 获取Fragment中，要显示loading的view
     *
     * @return 要显示loading的view
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * 初始化加载的数据
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initFragments() {
        // Tabs are added in this order, so the map favourites come first, then skins, then Js.
        pagerAdapter.addFragment(PersonFavoriteMapFragment.newInstance3(), ResourceUtils.getString(R.string.title_tab_map));
        pagerAdapter.addFragment(PersonFavoriteSkinFragment.newInstance4(), ResourceUtils.getString(R.string.title_tab_skin));
        pagerAdapter.addFragment(PersonFavoriteJsFragment.newInstance2(), ResourceUtils.getString(R.string.title_js));
    }

    /**
     * 是否使用Subscription
     */
    @Override
    protected boolean useSubscriptions() {
        return false;
    }
}
