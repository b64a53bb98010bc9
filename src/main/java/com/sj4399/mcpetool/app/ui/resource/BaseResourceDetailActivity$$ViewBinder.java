/*
 * Connects the detail screen's ten view fields to its layout for ButterKnife. bind looks up each
 * view by id in source through the finder and casts it to the field's type. unbind clears the same
 * ten fields, so the target holds no views after unbinding. The fields are assigned directly, so
 * they must be visible in this package.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

public class BaseResourceDetailActivity$$ViewBinder<T extends BaseResourceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent, and castView throws when the view is not of the
   * field's type. The quoted field name is the label used in those error messages. If the layout
   * is missing any of the ten ids, binding stops at that field, and the fields before it are
   * already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines looks up the view and then casts and stores it. The view local is reused
    // for every pair.
    view = finder.findRequiredView(source, R.id.text_resource_detail_title, "field 'mTitleText'");
    target.mTitleText = finder.<TextView>castView(view, R.id.text_resource_detail_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_category_tag, "field 'mCategoryText'");
    target.mCategoryText = finder.<McTagTextView>castView(view, R.id.text_resource_detail_category_tag, "field 'mCategoryText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_download_count, "field 'mDownloadCountText'");
    target.mDownloadCountText = finder.<TextView>castView(view, R.id.text_resource_detail_download_count, "field 'mDownloadCountText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_size, "field 'mSizeText'");
    target.mSizeText = finder.<TextView>castView(view, R.id.text_resource_detail_size, "field 'mSizeText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_date, "field 'mDateText'");
    target.mDateText = finder.<TextView>castView(view, R.id.text_resource_detail_date, "field 'mDateText'");
    view = finder.findRequiredView(source, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
    target.mRoundProgressButton = finder.<McRoundProgressButton>castView(view, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
    view = finder.findRequiredView(source, R.id.btn_resource_detail_comment, "field 'mBtnComment'");
    target.mBtnComment = finder.<TextView>castView(view, R.id.btn_resource_detail_comment, "field 'mBtnComment'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_comment_total, "field 'mTotalComment'");
    target.mTotalComment = finder.<TextView>castView(view, R.id.text_resource_detail_comment_total, "field 'mTotalComment'");
    view = finder.findRequiredView(source, R.id.tabs_resource_detail, "field 'mTabLayout'");
    target.mTabLayout = finder.<SlidingTabLayout>castView(view, R.id.tabs_resource_detail, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_resource_detail, "field 'mViewPager'");
    target.mViewPager = finder.<ViewPager>castView(view, R.id.viewpager_resource_detail, "field 'mViewPager'");
  }

  /**
   * Sets back to null the same ten fields that bind assigned. A field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mCategoryText = null;
    target.mDownloadCountText = null;
    target.mSizeText = null;
    target.mDateText = null;
    target.mRoundProgressButton = null;
    target.mBtnComment = null;
    target.mTotalComment = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
