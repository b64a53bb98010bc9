/*
 * Attaches the shared submission form's eight views to a ResourceSubmissionFragment by layout id
 * and wires the licence text to onUserAgreementClick. unbind nulls those eight fields again.
 * Subclass binders call bind and unbind through super before handling their own fields, so these
 * fields are always set first.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McCatalogTitleView;
import com.sj4399.mcpetool.app.widget.McChooseButton;
import com.sj4399.mcpetool.app.widget.McContainsEmojiEditText;
import com.sj4399.mcpetool.app.widget.flow.FlowLayout;

public class ResourceSubmissionFragment$$ViewBinder<T extends ResourceSubmissionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, so every layout
        // a subclass uses must contain all of these ids.
        view = finder.findRequiredView(source, R.id.text_submission_last_count, "field 'mLastCountText'");
        target.mLastCountText = finder.<TextView>castView(view, R.id.text_submission_last_count, "field 'mLastCountText'");
        view = finder.findRequiredView(source, R.id.choosebtn_submission_select, "field 'mChooseButton'");
        target.mChooseButton = finder.<McChooseButton>castView(view, R.id.choosebtn_submission_select, "field 'mChooseButton'");
        view = finder.findRequiredView(source, R.id.catalog_submission_category, "field 'mCategoryTitleView'");
        target.mCategoryTitleView = finder.<McCatalogTitleView>castView(view, R.id.catalog_submission_category, "field 'mCategoryTitleView'");
        view = finder.findRequiredView(source, R.id.flow_submission_category, "field 'mCategoryFlow'");
        target.mCategoryFlow = finder.<FlowLayout>castView(view, R.id.flow_submission_category, "field 'mCategoryFlow'");
        view = finder.findRequiredView(source, R.id.catalog_submission_summary, "field 'mSummaryTitleView'");
        target.mSummaryTitleView = finder.<McCatalogTitleView>castView(view, R.id.catalog_submission_summary, "field 'mSummaryTitleView'");
        view = finder.findRequiredView(source, R.id.edit_submission_summary, "field 'mSummaryEdit'");
        target.mSummaryEdit = finder.<McContainsEmojiEditText>castView(view, R.id.edit_submission_summary, "field 'mSummaryEdit'");
        view = finder.findRequiredView(source, R.id.btn_submission_upload, "field 'uploadBtn'");
        target.uploadBtn = finder.<Button>castView(view, R.id.btn_submission_upload, "field 'uploadBtn'");
        view = finder.findRequiredView(source, R.id.checkbox_submission_agreement, "field 'mCheckBox'");
        target.mCheckBox = finder.<CheckBox>castView(view, R.id.checkbox_submission_agreement, "field 'mCheckBox'");
        // The licence text gets only a listener and no field. DebouncingOnClickListener drops
        // rapid repeat clicks before they reach onUserAgreementClick.
        view = finder.findRequiredView(source, R.id.text_submission_lisense, "method 'onUserAgreementClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUserAgreementClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls each field set in bind; the licence text's listener stays on its view.
        target.mLastCountText = null;
        target.mChooseButton = null;
        target.mCategoryTitleView = null;
        target.mCategoryFlow = null;
        target.mSummaryTitleView = null;
        target.mSummaryEdit = null;
        target.uploadBtn = null;
        target.mCheckBox = null;
    }
}
