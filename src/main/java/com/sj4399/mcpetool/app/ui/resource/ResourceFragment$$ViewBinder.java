/*
 * Binds the resource fragment's four views by id onto its fields, and clears them again. bind
 * looks up each required view in the source and casts it to the field's type, failing with the
 * quoted field name if the id is absent. unbind sets each of those fields back to null.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

public class ResourceFragment$$ViewBinder<T extends ResourceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds the view by id and then casts it, passing the same id and field label to
        // both calls so that an error names the field.
        view = finder.findRequiredView(source, R.id.tabs_resources, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabs_resources, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tab_right_arrow, "field 'mArrowImg'");
        target.mArrowImg = finder.castView(view, R.id.tab_right_arrow, "field 'mArrowImg'");
        view = finder.findRequiredView(source, R.id.framelayout_resource_content, "field 'mContentLayout'");
        target.mContentLayout = finder.castView(view, R.id.framelayout_resource_content, "field 'mContentLayout'");
    }

    @Override
    public void unbind(T target) {
        target.tabLayout = null;
        target.mViewPager = null;
        target.mArrowImg = null;
        target.mContentLayout = null;
    }
}
