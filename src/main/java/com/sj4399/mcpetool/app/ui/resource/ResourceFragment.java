/*
 * Hosts a tabbed pager of resource categories, with a recommended home page first and one list
 * page for each fetched category. Subclasses act as the category view and call setupViewPager once
 * categories arrive. It builds the pages through createHomeFragment and createListFragment, chosen
 * by resource type. It then wires the sliding tabs, the pager, the arrow button and a category
 * popup to the same category list, so index positions line up across all of them. showEmpty asks
 * the presenter to reload the categories.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.VideoCategoryPresenter;
import com.sj4399.mcpetool.app.view.EntityListView;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.ui.jsplugin.JsHomeFragment;
import com.sj4399.mcpetool.app.ui.jsplugin.JsListFragment;
import com.sj4399.mcpetool.app.ui.map.MapHomeFragment;
import com.sj4399.mcpetool.app.ui.map.MapListFragment;
import com.sj4399.mcpetool.app.ui.skin.SkinHomeFragment;
import com.sj4399.mcpetool.app.ui.skin.SkinListFragment;
import com.sj4399.mcpetool.app.widget.CategoryPopup;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

import java.util.List;

public abstract class ResourceFragment extends BaseFragment implements EntityListView {

    @Bind(R.id.tabs_resources)
    SlidingTabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tab_right_arrow)
    ImageView mArrowImg;
    @Bind(R.id.framelayout_resource_content)
    FrameLayout mContentLayout;

    /**
     * Assigned outside this class; showEmpty skips the reload while it is null.
     */
    public VideoCategoryPresenter presenter;
    CategoryPopup menuPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_resource;
    }

    @Override
    protected View getLoadingTargetView() {
        // Looked up from the activity rather than from this fragment's own view.
        return ButterKnife.findById(getActivity(), R.id.llayout_resource_root);
    }

    @Override
    public void showEmpty() {
        if (presenter != null) {
            presenter.loadCategories();
        }
    }

    /**
     * 显示分类列表
     *
     * @param categories 分类列表
     */
    public void setupViewPager(final List<CategoryEntity> categories, int resourceType) {
        // Pages are added home first, then one per category in list order, so page i matches
        // categories.get(i) once the recommended entry is inserted at index 0.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
        CategoryEntity allCategory = new CategoryEntity();
        allCategory.setId("-10000");
        allCategory.setIcon("http://default.png");
        allCategory.setTitle(ResourceUtils.getString(R.string.recommend));
        adapter.addFragment(createHomeFragment(resourceType), allCategory.getTitle());
        for (CategoryEntity entity : categories) {
            adapter.addFragment(createListFragment(resourceType, entity.getId()), entity.getTitle());
        }
        // Mutates the caller's list; from here on index 0 is the recommended entry matching the
        // home page, and the page listener and popup rely on that alignment.
        categories.add(0, allCategory);

        // The count includes the inserted entry: three fetched categories give size 4 and show the
        // arrow, while two give size 3 and hide it.
        if (categories.size() < 4) {
            mArrowImg.setVisibility(View.GONE);
        } else {
            mArrowImg.setVisibility(View.VISIBLE);
        }

        mViewPager.setAdapter(adapter);
        // The limit equals the page count, so every page stays alive off screen.
        mViewPager.setOffscreenPageLimit(categories.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page reports its category title for analytics.
                CategoryEntity category = categories.get(position);
                AnalyticsEvents.trackCategoryClick(getActivity(), category.getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setViewPager(mViewPager);

        menuPopup = new CategoryPopup(getActivity(), mContentLayout);
        menuPopup.setCategories(categories);

        mArrowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuPopup.toggle();
            }
        });
        menuPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves both the pager and the tab strip to the picked popup row, whose position
                // indexes the same list.
                mViewPager.setCurrentItem(position);
                tabLayout.setCurrentTab(position);
            }
        });
    }

    /**
     * Resource type 0 gives MapHomeFragment, 1 SkinHomeFragment and 2 JsHomeFragment; any other
     * value falls back to the map page.
     */
    private Fragment createHomeFragment(int resourceType) {
        Fragment fragment;
        switch (resourceType) {
            case 0:
                fragment = MapHomeFragment.newInstance();
                break;
            case 1:
                fragment = SkinHomeFragment.newInstance();
                break;
            case 2:
                fragment = JsHomeFragment.newInstance();
                break;
            default:
                fragment = MapHomeFragment.newInstance();
                break;
        }
        return fragment;
    }

    /**
     * Uses the same type mapping as createHomeFragment, and passes the category id to the list
     * page.
     */
    private Fragment createListFragment(int resourceType, String categoryId) {
        Fragment fragment;
        switch (resourceType) {
            case 0:
                fragment = MapListFragment.newInstance(categoryId);
                break;
            case 1:
                fragment = SkinListFragment.newInstance(categoryId);
                break;
            case 2:
                fragment = JsListFragment.newInstance(categoryId);
                break;
            default:
                fragment = MapListFragment.newInstance(categoryId);
                break;

        }
        return fragment;
    }

}
