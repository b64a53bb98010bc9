/*
 * Wires the notice detail screen's five views into the activity's fields by layout id, and clears
 * those fields again on unbind.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class McNoticeDetailActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.mcmessage.McNoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field name when the id is missing from the
    // layout, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.mcnotice_detail_title, "field 'title'");
    target.title = finder.castView(view, R.id.mcnotice_detail_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.mcnotice_detail_date, "field 'date'");
    target.date = finder.castView(view, R.id.mcnotice_detail_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.mcnotice_detail_img, "field 'img'");
    target.img = finder.castView(view, R.id.mcnotice_detail_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.mcnotice_detail_url, "field 'url'");
    target.url = finder.castView(view, R.id.mcnotice_detail_url, "field 'url'");
    view = finder.findRequiredView(source, R.id.mcnotice_detail_content, "field 'content'");
    target.content = finder.castView(view, R.id.mcnotice_detail_content, "field 'content'");
  }

  @Override public void unbind(T target) {
    // After unbind these fields read null until bind runs again, so any later use of them has to
    // wait for a new bind.
    target.title = null;
    target.date = null;
    target.img = null;
    target.url = null;
    target.content = null;
  }
}
