/*
 * Connects the video category screen's tab strip and pager fields to their views by resource id on
 * bind, and sets both back to null on unbind. Each lookup throws an exception naming the field if
 * the id is missing from source, so both ids must be in the layout.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

public class VideoCategoryActivity$$ViewBinder<T extends VideoCategoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTabLayout = ((SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'"), R.id.tabs, "field 'mTabLayout'"));
        target.mViewPager = ((ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'"));
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
