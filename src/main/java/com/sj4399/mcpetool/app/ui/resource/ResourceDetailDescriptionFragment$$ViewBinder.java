/*
 * Finds six required views in the description layout: author icon, name and home-page link, like
 * count, like button and expandable description. It casts each to its fragment field's type and
 * assigns it, and nulls the same six fields on unbind.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class ResourceDetailDescriptionFragment$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.resource.ResourceDetailDescriptionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or an incompatible view type stops the bind with an exception naming the labelled
   * field, instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_resource_detail_author_icon, "field 'mAuthorIconImg'");
    target.mAuthorIconImg = finder.castView(view, R.id.image_resource_detail_author_icon, "field 'mAuthorIconImg'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_author_name, "field 'mAuthorNameText'");
    target.mAuthorNameText = finder.castView(view, R.id.text_resource_detail_author_name, "field 'mAuthorNameText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_author_page, "field 'mAuthorHomePageText'");
    target.mAuthorHomePageText = finder.castView(view, R.id.text_resource_detail_author_page, "field 'mAuthorHomePageText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_likes, "field 'mLikesText'");
    target.mLikesText = finder.castView(view, R.id.text_resource_detail_likes, "field 'mLikesText'");
    view = finder.findRequiredView(source, R.id.btn_resource_detail_like, "field 'mLikeButton'");
    target.mLikeButton = finder.castView(view, R.id.btn_resource_detail_like, "field 'mLikeButton'");
    view = finder.findRequiredView(source, R.id.expand_text_resource_detail_desc, "field 'mDescText'");
    target.mDescText = finder.castView(view, R.id.expand_text_resource_detail_desc, "field 'mDescText'");
  }

  /**
   * Only the references are cleared. After unbind, any use of these fields in the fragment throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mAuthorIconImg = null;
    target.mAuthorNameText = null;
    target.mAuthorHomePageText = null;
    target.mLikesText = null;
    target.mLikeButton = null;
    target.mDescText = null;
  }
}
