package com.sj4399.mcpetool.app.ui.submission.upload;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class SkinSubmissionFragment$$ViewBinder<T extends SkinSubmissionFragment> extends ResourceSubmissionFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.mPreviewImage = finder.castView((View) finder.findRequiredView(source, R.id.image_submission_skin_preview, "field 'mPreviewImage'"), R.id.image_submission_skin_preview, "field 'mPreviewImage'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mPreviewImage = null;
    }
}
