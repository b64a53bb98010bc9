/*
 * Binds the JS upload form's two extra views onto a JsSubmissionFragment and clears them on
 * unbind. The super calls come first, so the shared form fields are set before these two.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McCatalogTitleView;
import com.sj4399.mcpetool.app.widget.flow.FlowLayout;

public class JsSubmissionFragment$$ViewBinder<T extends JsSubmissionFragment> extends ScreencutResourceSubmissionFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description if this id is absent, so the JS
        // layout must contain both ids.
        view = finder.findRequiredView(source, R.id.flow_submission_apply_versions, "field 'mApplyVersionGrid'");
        target.mApplyVersionGrid = finder.<FlowLayout>castView(view, R.id.flow_submission_apply_versions, "field 'mApplyVersionGrid'");
        view = finder.findRequiredView(source, R.id.catalog_submission_apply_version, "field 'mApplyVersionTitleView'");
        target.mApplyVersionTitleView = finder.<McCatalogTitleView>castView(view, R.id.catalog_submission_apply_version, "field 'mApplyVersionTitleView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mApplyVersionGrid = null;
        target.mApplyVersionTitleView = null;
    }
}
