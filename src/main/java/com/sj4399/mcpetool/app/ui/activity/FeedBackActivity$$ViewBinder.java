/*
 * ButterKnife binder for FeedBackActivity. bind finds five required views by id: the two section
 * titles, the two input fields and the submit button. It casts each view and stores it in the
 * matching field of the target. unbind sets all five fields back to null so the activity no longer
 * holds those views.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class FeedBackActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.activity.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView and castView call carries the field description as its last argument.
    view = finder.findRequiredView(source, R.id.widget_feedback_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.widget_feedback_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.edit_feedback_content, "field 'mInputDesc'");
    target.mInputDesc = finder.castView(view, R.id.edit_feedback_content, "field 'mInputDesc'");
    view = finder.findRequiredView(source, R.id.widget_feedback_contact, "field 'mContactTitle'");
    target.mContactTitle = finder.castView(view, R.id.widget_feedback_contact, "field 'mContactTitle'");
    view = finder.findRequiredView(source, R.id.edit_feedback_contact, "field 'mInputContactType'");
    target.mInputContactType = finder.castView(view, R.id.edit_feedback_contact, "field 'mInputContactType'");
    view = finder.findRequiredView(source, R.id.btn_feedback_submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.btn_feedback_submit, "field 'mSubmit'");
  }

  @Override public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mInputDesc = null;
    target.mContactTitle = null;
    target.mInputContactType = null;
    target.mSubmit = null;
  }
}
