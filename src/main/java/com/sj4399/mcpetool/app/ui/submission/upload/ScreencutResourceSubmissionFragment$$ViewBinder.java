/*
 * Binds the four thumbnail and screenshot views of a screenshot-capable submission fragment after
 * the parent binder has bound the shared form views. Unbind runs in the same parent-first order
 * and clears the references afterwards.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sj4399.comm.library.widgets.grid.NestedGridView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McCatalogTitleView;

public class ScreencutResourceSubmissionFragment$$ViewBinder<T extends ScreencutResourceSubmissionFragment> extends ResourceSubmissionFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so the base form fields exist before the subclass views are
        // looked up.
        super.bind(finder, target, source);

        // A required lookup fails immediately, naming the field, when the layout lacks this id.
        target.mThumbTitleView = finder.castView((View) finder.findRequiredView(source, R.id.catalog_submission_thumbnail, "field 'mThumbTitleView'"), R.id.catalog_submission_thumbnail, "field 'mThumbTitleView'");
        target.mThumbnailImage = finder.castView((View) finder.findRequiredView(source, R.id.image_submission_thumbnail, "field 'mThumbnailImage'"), R.id.image_submission_thumbnail, "field 'mThumbnailImage'");
        target.mScreenCutTitleView = finder.castView((View) finder.findRequiredView(source, R.id.catalog_submission_screencut, "field 'mScreenCutTitleView'"), R.id.catalog_submission_screencut, "field 'mScreenCutTitleView'");
        target.mScreenCutGrid = finder.castView((View) finder.findRequiredView(source, R.id.ngv_submission_screencut, "field 'mScreenCutGrid'"), R.id.ngv_submission_screencut, "field 'mScreenCutGrid'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment release its views when they are destroyed.
        super.unbind(target);

        target.mThumbTitleView = null;
        target.mThumbnailImage = null;
        target.mScreenCutTitleView = null;
        target.mScreenCutGrid = null;
    }
}
