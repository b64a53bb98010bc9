/*
 * Binds SubmissionResultActivity's tip text and view-result button fields to their layout views.
 * bind finds each required id through the Finder and casts it to the field's type, and unbind
 * nulls both fields.
 */
package com.sj4399.mcpetool.app.ui.submission;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class SubmissionResultActivity$$ViewBinder<T extends SubmissionResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_submission_result_resource, "field 'mTipText'");
        target.mTipText = finder.castView(view, R.id.text_submission_result_resource, "field 'mTipText'");
        view = finder.findRequiredView(source, R.id.button_submission_result_view, "field 'mViewResultButton'");
        target.mViewResultButton = finder.castView(view, R.id.button_submission_result_view, "field 'mViewResultButton'");
    }

    @Override public void unbind(T target) {
        target.mTipText = null;
        target.mViewResultButton = null;
    }
}
