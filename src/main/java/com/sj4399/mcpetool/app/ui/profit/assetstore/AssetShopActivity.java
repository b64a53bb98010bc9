/*
 * Hosts the asset shop: a pager with the goods-exchange page and the dressup page, plus a label
 * showing the user's zhubi. initViews and onResume set the label from the cached user info. Every
 * TextHolder posted on the EventBus also sets it, and AssetExchangeFragment posts one whenever its
 * balance changes. On each resume the dressup page reloads its list.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.widget.McNoScrollViewPager;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.event.TextHolder;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;
import com.sj4399.mcpetool.account.LoginServiceProvider;

import rx.functions.Action1;

/**
 * 资产商店：虚拟币兑换与装饰两个标签页
 */
public class AssetShopActivity extends BaseActivity {
    @Bind(R.id.tabs)
    SlidingTabLayout tabs;
    @Bind(R.id.viewpager)
    McNoScrollViewPager viewpager;
    @Bind(R.id.tv_asset_userid)
    TextView coins;

    private FragmentTabAdapter pagerAdapter;
    private DressupShopFragment dressupFragment;//装扮fragment，用于刷新

    /**
     * Index of the tab shown first. handleExtras replaces it with extra_assets_type, or with 0
     * when that extra is absent.
     */
    private int assetsType = 9;

    @Override
    protected void onInitToolbar() {

    }

    @Override
    protected void handleExtras(Bundle bundle) {
        assetsType = bundle.getInt("extra_assets_type", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_assets_shop;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        //reset exchange center update notify
        PreferenceUtils.put(this, "pref_update_exchange_center_notify", false);

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(AssetExchangeFragment.newInstance(), "虚拟币");
        dressupFragment = DressupShopFragment.newInstance();
        pagerAdapter.addFragment(dressupFragment, "装饰");
        viewpager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 3 keeps both fragments alive, so neither is rebuilt when
        // the user switches tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setCurrentItem(assetsType);
        tabs.setViewPager(viewpager);

        updateCoins();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新
        if (dressupFragment != null) {
            dressupFragment.reloadData();
            updateCoins();
        }
    }

    private void updateCoins() {
        UserInfoEntitiy entitiy = LoginServiceProvider.getInstance().getUserInfo();
        // Reads the cached account data, which AssetExchangeFragment refreshes after a successful
        // exchange.
        coins.setText(entitiy.getZhubi());
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // The raw Action1 receives an Object, so the event is cast back to TextHolder. The
        // subscription is kept in subscriptions together with the activity's other ones.
        subscriptions.add(EventBus.getInstance().subscribe(TextHolder.class, new Action1() {
            @Override
            public void call(Object o) {
                bindText((TextHolder) o);
            }

            public void bindText(TextHolder holder) {
                AssetShopActivity.this.coins.setText(holder.getText());
            }
        }));
    }
}
