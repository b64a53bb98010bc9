/*
 * Base for a three-tab screen in which a radio group and a view pager stay in step. initViews
 * builds the pager adapter, lets the subclass fill it through initFragments, then registers this
 * fragment as listener on both widgets. Selecting a page checks the matching radio button, and
 * checking a button moves the pager, using tab positions 0, 1 and 2.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;

public abstract class BasePersonListFragment extends BaseFragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    protected FragmentTabAdapter pagerAdapter;
    @Bind(R.id.radio_group_person_resource_tab)
    RadioGroup mGroupResource;
    @Bind(R.id.radio_btn_person_tab_map)
    RadioButton mRadioBtnMap;
    @Bind(R.id.radio_btn_person_tab_skin)
    RadioButton mRadioBtnSkin;
    @Bind(R.id.radio_btn_person_tab_js)
    RadioButton mRadioBtnJs;
    @Bind(R.id.viewpager_person_favorite)
    ViewPager mViewpager;
    /**
     * Pager positions for the map, skin and js tabs, so initFragments must add pages in this
     * order.
     */
    private final int tabMap = 0;
    private final int tabSkin = 1;
    private final int tabJs = 2;

    @Override
    protected void initViews(View view) {

        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        // Runs after the adapter exists and before setAdapter, so subclasses add their pages to
        // pagerAdapter here.
        initFragments();

        mViewpager.setAdapter(pagerAdapter);
        mViewpager.setCurrentItem(0);
        // With tab positions 0 to 2, a limit of 3 keeps every tab page alive rather than
        // recreating it.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.addOnPageChangeListener(this);

        mGroupResource.check(R.id.radio_btn_person_tab_map);
        // The initial check is made before the listener is attached, so it does not trigger
        // onCheckedChanged.
        mGroupResource.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_person_favorite_list;
    }

    protected abstract void initFragments();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case tabMap:
                mGroupResource.check(R.id.radio_btn_person_tab_map);
                break;
            case tabSkin:
                mGroupResource.check(R.id.radio_btn_person_tab_skin);
                break;
            case tabJs:
                mGroupResource.check(R.id.radio_btn_person_tab_js);
                break;
            default:
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_btn_person_tab_map:
                mViewpager.setCurrentItem(tabMap);
                break;
            case R.id.radio_btn_person_tab_skin:
                mViewpager.setCurrentItem(tabSkin);
                break;
            case R.id.radio_btn_person_tab_js:
                mViewpager.setCurrentItem(tabJs);
                break;
            default:
        }
    }
}
