/*
 * Binds the seventeen views that PersonHomeActivity marks with @Bind, as ButterKnife's ViewBinder
 * for that activity. bind resolves each id from source through the finder, casts the view to the
 * declared field type and writes it directly into the target's fields. Those fields must therefore
 * stay non-private and in this package. unbind nulls the same seventeen fields.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class PersonHomeActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.person.PersonHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a layout that lacks any of these ids makes findRequiredView fail,
    // and the quoted field name appears in that failure so the broken binding can be traced.
    view = finder.findRequiredView(source, R.id.ctl_person_header, "field 'mCollapsingToolbarLayout'");
    // castView checks the found view against the field's type; here it must be a
    // CollapsingToolbarLayout, and a different widget in the layout fails with the same field
    // text.
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.ctl_person_header, "field 'mCollapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.img_person_head_background, "field 'mBackgroundImage'");
    target.mBackgroundImage = finder.castView(view, R.id.img_person_head_background, "field 'mBackgroundImage'");
    view = finder.findRequiredView(source, R.id.img_person_head_portrait, "field 'mHeadPortraitImg'");
    target.mHeadPortraitImg = finder.castView(view, R.id.img_person_head_portrait, "field 'mHeadPortraitImg'");
    view = finder.findRequiredView(source, R.id.text_person_user_name, "field 'mUserNameText'");
    target.mUserNameText = finder.castView(view, R.id.text_person_user_name, "field 'mUserNameText'");
    view = finder.findRequiredView(source, R.id.image_person_home_username_edit, "field 'mUserNameEdit'");
    target.mUserNameEdit = finder.castView(view, R.id.image_person_home_username_edit, "field 'mUserNameEdit'");
    view = finder.findRequiredView(source, R.id.ll_person_home_care_amount, "field 'mLayoutCareAmount'");
    target.mLayoutCareAmount = finder.castView(view, R.id.ll_person_home_care_amount, "field 'mLayoutCareAmount'");
    view = finder.findRequiredView(source, R.id.text_person_home_care_amount, "field 'mTextCareAmount'");
    target.mTextCareAmount = finder.castView(view, R.id.text_person_home_care_amount, "field 'mTextCareAmount'");
    view = finder.findRequiredView(source, R.id.ll_person_home_fans_amount, "field 'mLayoutFansAmount'");
    target.mLayoutFansAmount = finder.castView(view, R.id.ll_person_home_fans_amount, "field 'mLayoutFansAmount'");
    view = finder.findRequiredView(source, R.id.text_person_home_fans_amount, "field 'mTextFansAmount'");
    target.mTextFansAmount = finder.castView(view, R.id.text_person_home_fans_amount, "field 'mTextFansAmount'");
    view = finder.findRequiredView(source, R.id.ll_person_home_care_each, "field 'mLayoutCareStatus'");
    target.mLayoutCareStatus = finder.castView(view, R.id.ll_person_home_care_each, "field 'mLayoutCareStatus'");
    view = finder.findRequiredView(source, R.id.text_person_home_care_status, "field 'mTextCareStatus'");
    target.mTextCareStatus = finder.castView(view, R.id.text_person_home_care_status, "field 'mTextCareStatus'");
    view = finder.findRequiredView(source, R.id.image_person_home_care_status, "field 'mImageCareStatus'");
    target.mImageCareStatus = finder.castView(view, R.id.image_person_home_care_status, "field 'mImageCareStatus'");
    view = finder.findRequiredView(source, R.id.text_person_home_private_message, "field 'mTextPrivateMessage'");
    target.mTextPrivateMessage = finder.castView(view, R.id.text_person_home_private_message, "field 'mTextPrivateMessage'");
    // mLayoutBottom and mUserNameEdit, bound here, are the views that initViews shows or hides
    // depending on whether the profile belongs to the logged-in user.
    view = finder.findRequiredView(source, R.id.frame_layout_person_home_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.frame_layout_person_home_bottom, "field 'mLayoutBottom'");
    view = finder.findRequiredView(source, R.id.tas_person_layout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.tas_person_layout, "field 'slidingTabLayout'");
    // The pager and the sliding tab layout are bound separately; setupViewPager later attaches the
    // tab layout to this pager.
    view = finder.findRequiredView(source, R.id.vp_person_content, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_person_content, "field 'mViewPager'");
    // decImage is the view that showPortrait fills or clears.
    view = finder.findRequiredView(source, R.id.img_person_decoration_dec, "field 'decImage'");
    target.decImage = finder.castView(view, R.id.img_person_decoration_dec, "field 'decImage'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all seventeen bound fields, the same set that bind assigned, so the activity keeps no
    // view references once unbound.
    target.mCollapsingToolbarLayout = null;
    target.mBackgroundImage = null;
    target.mHeadPortraitImg = null;
    target.mUserNameText = null;
    target.mUserNameEdit = null;
    target.mLayoutCareAmount = null;
    target.mTextCareAmount = null;
    target.mLayoutFansAmount = null;
    target.mTextFansAmount = null;
    target.mLayoutCareStatus = null;
    target.mTextCareStatus = null;
    target.mImageCareStatus = null;
    target.mTextPrivateMessage = null;
    target.mLayoutBottom = null;
    target.slidingTabLayout = null;
    target.mViewPager = null;
    target.decImage = null;
  }
}
