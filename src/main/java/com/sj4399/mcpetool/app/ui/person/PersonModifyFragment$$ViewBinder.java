/*
 * Binds the nine views that PersonModifyFragment needs and clears them again. bind finds each
 * required view by id in source through the Finder, casts it to the field's declared type and
 * stores it on target. The quoted field name is passed with each lookup so that ButterKnife's
 * error names the field when a view is missing or has the wrong type. unbind sets the same nine
 * fields back to null, so the fragment keeps no views once its layout is gone.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class PersonModifyFragment$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.person.PersonModifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup, so each find line and the cast after it must use
    // the same id; otherwise the cast checks a different view than the one just found.
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.rl_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.ll_modify_head, "field 'mModifyHead'");
    target.mModifyHead = finder.castView(view, R.id.ll_modify_head, "field 'mModifyHead'");
    view = finder.findRequiredView(source, R.id.ll_modify_nick, "field 'mModifyNick'");
    target.mModifyNick = finder.castView(view, R.id.ll_modify_nick, "field 'mModifyNick'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHeadImg'");
    target.mHeadImg = finder.castView(view, R.id.iv_head, "field 'mHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'mNickText'");
    target.mNickText = finder.castView(view, R.id.tv_nick, "field 'mNickText'");
    view = finder.findRequiredView(source, R.id.rl_modify_head_image, "field 'mModifyHeadImage'");
    target.mModifyHeadImage = finder.castView(view, R.id.rl_modify_head_image, "field 'mModifyHeadImage'");
    view = finder.findRequiredView(source, R.id.btn_photo, "field 'mPhotoBtn'");
    target.mPhotoBtn = finder.castView(view, R.id.btn_photo, "field 'mPhotoBtn'");
    view = finder.findRequiredView(source, R.id.btn_album, "field 'mAlbumBtn'");
    target.mAlbumBtn = finder.castView(view, R.id.btn_album, "field 'mAlbumBtn'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.iv_cancel, "field 'mCancel'");
  }

  @Override
  public void unbind(T target) {
    // This must clear every field that bind assigns, so a field added to bind needs a matching
    // null assignment here.
    target.mContent = null;
    target.mModifyHead = null;
    target.mModifyNick = null;
    target.mHeadImg = null;
    target.mNickText = null;
    target.mModifyHeadImage = null;
    target.mPhotoBtn = null;
    target.mAlbumBtn = null;
    target.mCancel = null;
  }
}
