/*
 * Binds SubmissionActivity's sliding tab strip and content pager fields to their layout views.
 * bind looks up each required id through the Finder and casts it, and unbind clears both fields.
 */
package com.sj4399.mcpetool.app.ui.submission;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class SubmissionActivity$$ViewBinder<T extends SubmissionActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs_submission, "field 'mSlidingTabs'");
        target.mSlidingTabs = finder.castView(view, R.id.tabs_submission, "field 'mSlidingTabs'");
        view = finder.findRequiredView(source, R.id.vp_submission_content, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_submission_content, "field 'mViewPager'");
    }

    @Override public void unbind(T target) {
        target.mSlidingTabs = null;
        target.mViewPager = null;
    }
}
