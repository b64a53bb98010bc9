/*
 * Binds the description fragment's single text view field to its layout view by id, failing when
 * the view is missing, and nulls the field again in unbind so the fragment drops the reference.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sj4399.mcpetool.R;

public class VideoDetailDescriptionFragment$$ViewBinder<T extends VideoDetailDescriptionFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_video_detail_description, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.text_video_detail_description, "field 'mDesc'");
  }

  @Override
  public void unbind(T target) {
    target.mDesc = null;
  }
}
