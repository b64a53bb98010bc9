/*
 * Binds the slider with id slider_home_banner onto the activity's mSliderBanner field after the
 * parent binder's views, and clears it again on unbind.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class BannerResourceDetailActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.resource.BannerResourceDetailActivity> extends BaseResourceDetailActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so every inherited view is set before the slider, and
    // findRequiredView throws if the layout lacks the id.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.slider_home_banner, "field 'mSliderBanner'");
    target.mSliderBanner = finder.castView(view, R.id.slider_home_banner, "field 'mSliderBanner'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mSliderBanner = null;
  }
}
