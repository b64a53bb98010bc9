/*
 * Looks up twelve required views of the resource detail layout by id and stores each in the
 * matching field of the target activity, cast to that field's type. unbind sets the same twelve
 * fields back to null so the activity no longer holds the views. Each lookup passes a label naming
 * its field, which ButterKnife puts in its error message when the id is absent or the cast fails.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class ResourceDetailActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.resource.ResourceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches. The fields are assigned directly, so they must stay
   * visible to this class and not be private.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup, and each result is consumed by the
    // castView call right after it.
    view = finder.findRequiredView(source, R.id.text_resource_detail_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.text_resource_detail_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_category_tag, "field 'mCategoryText'");
    target.mCategoryText = finder.castView(view, R.id.text_resource_detail_category_tag, "field 'mCategoryText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_download_count, "field 'mDownloadCountText'");
    target.mDownloadCountText = finder.castView(view, R.id.text_resource_detail_download_count, "field 'mDownloadCountText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_size, "field 'mSizeText'");
    target.mSizeText = finder.castView(view, R.id.text_resource_detail_size, "field 'mSizeText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_date, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.text_resource_detail_date, "field 'mDateText'");
    view = finder.findRequiredView(source, R.id.image_resource_detail_author_icon, "field 'mAuthorIconImg'");
    target.mAuthorIconImg = finder.castView(view, R.id.image_resource_detail_author_icon, "field 'mAuthorIconImg'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_author_name, "field 'mAuthorNameText'");
    target.mAuthorNameText = finder.castView(view, R.id.text_resource_detail_author_name, "field 'mAuthorNameText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_author_page, "field 'mAuthorHomePageText'");
    target.mAuthorHomePageText = finder.castView(view, R.id.text_resource_detail_author_page, "field 'mAuthorHomePageText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_likes, "field 'mLikesText'");
    target.mLikesText = finder.castView(view, R.id.text_resource_detail_likes, "field 'mLikesText'");
    // mLikeButton is declared as a TextView in the activity, so this id is cast to TextView.
    // castView throws if the layout puts an incompatible view type there.
    view = finder.findRequiredView(source, R.id.btn_resource_detail_like, "field 'mLikeButton'");
    target.mLikeButton = finder.castView(view, R.id.btn_resource_detail_like, "field 'mLikeButton'");
    view = finder.findRequiredView(source, R.id.expand_text_resource_detail_desc, "field 'mDescText'");
    target.mDescText = finder.castView(view, R.id.expand_text_resource_detail_desc, "field 'mDescText'");
    view = finder.findRequiredView(source, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
    target.mRoundProgressButton = finder.castView(view, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
  }

  /**
   * This binder has no parent binder, so only these twelve fields are cleared. The views
   * themselves stay in the layout.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mCategoryText = null;
    target.mDownloadCountText = null;
    target.mSizeText = null;
    target.mDateText = null;
    target.mAuthorIconImg = null;
    target.mAuthorNameText = null;
    target.mAuthorHomePageText = null;
    target.mLikesText = null;
    target.mLikeButton = null;
    target.mDescText = null;
    target.mRoundProgressButton = null;
  }
}
