/*
 * Shows video categories as swipeable tabs. initViews asks the presenter for categories, and the
 * presenter answers through showEntities. That method builds one list fragment per category, up to
 * four, links the tab strip to the pager and opens the tab given by the position extra. The shown
 * category is sent to analytics on first display and on every page change. An empty result starts
 * another load, and the search item opens search and records the click.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.sj4399.comm.library.base.BaseAppCompatActivity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.VideoCategoryPresenter;
import com.sj4399.mcpetool.app.presenter.impl.VideoCategoryPresenterImpl;
import com.sj4399.mcpetool.app.view.EntityView;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseSwipeBackActivity;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

import java.util.List;

public class VideoCategoryActivity extends BaseSwipeBackActivity implements EntityView {

    @Bind(R.id.tabs)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Index of the tab to open first, read from the extras with 0 as the default; it indexes the
     * tab list built in showEntities.
     */
    private int position;
    VideoCategoryPresenter presenter;

    @Override
    protected void setupToolbar() {
        setTitle(ResourceUtils.getString(R.string.video_category));
    }

    @Override
    protected void handleExtras(Bundle extras) {
        position = extras.getInt("extra_vdieo_categroy_position", 0);
    }

    @Override
    protected boolean useSubscriptions() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_video_category;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        // The presenter takes this activity as its view and answers through showEntities or
        // showEmpty.
        presenter = new VideoCategoryPresenterImpl(this);
        presenter.loadCategories();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasTransitionAnimation() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
        return null;
    }

    @Override
    public void showEntities(List<CategoryEntity> entities) {
        FragmentTabAdapter tabAdapter =
                new FragmentTabAdapter(getSupportFragmentManager());
        // Keeps the full list for page-change lookups. Because subList keeps the head, pages 0 to
        // 3 map to the same entries in both lists.
        List<CategoryEntity> categoryList = entities;
        // At most four category tabs
        if (entities.size() > 4) {
            entities = entities.subList(0, 4);
        }
        for (CategoryEntity chapterEntity : entities) {
            // Each tab's fragment receives the category id, and the tab shows the category title.
            tabAdapter.addFragment(VideoCategoryListFragment.newInstance(chapterEntity.getId()), chapterEntity.getTitle());
        }
        mViewPager.setAdapter(tabAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Tab strip and pager are both moved to position so they agree. The first selection is
        // tracked by hand on the next line, because the listener is added afterwards and is not
        // called for this initial move.
        mTabLayout.setCurrentTab(position);
        mViewPager.setCurrentItem(position);
        AnalyticsEvents.trackCategoryClick(this, entities.get(position).getTitle());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CategoryEntity category = categoryList.get(position);
                AnalyticsEvents.trackCategoryClick(VideoCategoryActivity.this, category.getTitle());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showEmpty() {
        // Asks for categories again on an empty result; each further empty answer repeats the
        // request.
        presenter.loadCategories();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_common_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_common_search) {
            // Opens search and records the click with the same value of 4.
            ActivityLauncher.openSearch(this, 4);
            AnalyticsEvents.trackClassifiedSearchClick(this, 4);
        }
        return super.onOptionsItemSelected(item);
    }
}
