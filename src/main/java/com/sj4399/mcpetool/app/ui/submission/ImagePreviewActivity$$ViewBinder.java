/*
 * Binds ImagePreviewActivity's indicator text and pager fields to their layout views. bind finds
 * each required id through the Finder and casts it to the field's type, and unbind nulls both
 * fields.
 */
package com.sj4399.mcpetool.app.ui.submission;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class ImagePreviewActivity$$ViewBinder<T extends ImagePreviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_image_preview_indicator, "field 'mIndicatorText'");
        target.mIndicatorText = finder.castView(view, R.id.text_image_preview_indicator, "field 'mIndicatorText'");
        view = finder.findRequiredView(source, R.id.vp_image_preview_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_image_preview_pager, "field 'mViewPager'");
    }

    @Override public void unbind(T target) {
        target.mIndicatorText = null;
        target.mViewPager = null;
    }
}
