/*
 * Binds the ten view fields of VideoDetailAcitity to views in its layout and clears them again.
 * bind looks up each id in the source, casts the found view to the field's declared type and
 * stores it on the target, and unbind sets the same ten fields back to null. The fields are
 * package-private, so this class has to stay in the activity's package. Each field added to the
 * activity with @Bind needs a matching lookup pair here and a null assignment in unbind.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;
import com.sj4399.mcpetool.libs.widget.videopalyer.JCVideoPlayer;

public class VideoDetailAcitity$$ViewBinder<T extends VideoDetailAcitity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent from the source, and the quoted
    // text names the field in that message; castView then converts the view to the field's type
    // and fails on a mismatched type.
    view = finder.findRequiredView(source, R.id.videoplayer_video_detail, "field 'mVideoPlayer'");
    target.mVideoPlayer = finder.castView(view, R.id.videoplayer_video_detail, "field 'mVideoPlayer'");
    view = finder.findRequiredView(source, R.id.text_video_detail_author, "field 'mAuthor'");
    target.mAuthor = finder.castView(view, R.id.text_video_detail_author, "field 'mAuthor'");
    view = finder.findRequiredView(source, R.id.text_video_detail_palyamount, "field 'mPalyamount'");
    target.mPalyamount = finder.castView(view, R.id.text_video_detail_palyamount, "field 'mPalyamount'");
    view = finder.findRequiredView(source, R.id.text_video_detail_uploadtime, "field 'mUploadtime'");
    target.mUploadtime = finder.castView(view, R.id.text_video_detail_uploadtime, "field 'mUploadtime'");
    view = finder.findRequiredView(source, R.id.text_video_detail_title, "field 'mtitle'");
    target.mtitle = finder.castView(view, R.id.text_video_detail_title, "field 'mtitle'");
    view = finder.findRequiredView(source, R.id.tabs_video_detail, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs_video_detail, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_video_detail, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager_video_detail, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.linear_video_detail_comment, "field 'mCommentLayout'");
    target.mCommentLayout = finder.castView(view, R.id.linear_video_detail_comment, "field 'mCommentLayout'");
    view = finder.findRequiredView(source, R.id.text_video_detail_comment_total, "field 'mTotalComment'");
    target.mTotalComment = finder.castView(view, R.id.text_video_detail_comment_total, "field 'mTotalComment'");
    view = finder.findRequiredView(source, R.id.btn_video_detail_comment, "field 'mBtnComment'");
    target.mBtnComment = finder.castView(view, R.id.btn_video_detail_comment, "field 'mBtnComment'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the references to the views, so the activity no longer
    // holds them after unbinding.
    target.mVideoPlayer = null;
    target.mAuthor = null;
    target.mPalyamount = null;
    target.mUploadtime = null;
    target.mtitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mCommentLayout = null;
    target.mTotalComment = null;
    target.mBtnComment = null;
  }
}
