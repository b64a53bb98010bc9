/*
 * Binds eight view fields of PersonSigninActivity and one click handler. bind finds each required
 * view in source by id, casts it to the field's type and assigns it. The quoted field or method
 * name is passed along so that ButterKnife's error names it when a view is missing or mismatched.
 * The person_sign_notice_center view is not stored; it only gets a listener that calls
 * onNoticeCnterClick. unbind nulls the eight fields.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;

public class PersonSigninActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.person.PersonSigninActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_sign_notice, "field 'notice'");
    target.notice = finder.castView(view, R.id.text_sign_notice, "field 'notice'");
    view = finder.findRequiredView(source, R.id.list_signin, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_signin, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.setpview_person_sign, "field 'setpViewframe'");
    target.setpViewframe = finder.castView(view, R.id.setpview_person_sign, "field 'setpViewframe'");
    view = finder.findRequiredView(source, R.id.tg_person_sign_notify, "field 'tgNotify'");
    target.tgNotify = finder.castView(view, R.id.tg_person_sign_notify, "field 'tgNotify'");
    // btnSignin is declared as a ToggleButton, so the cast succeeds only if the layout's
    // btn_sign_in view is one.
    view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignin'");
    target.btnSignin = finder.castView(view, R.id.btn_sign_in, "field 'btnSignin'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_date, "field 'tvSignDate'");
    target.tvSignDate = finder.castView(view, R.id.tv_sign_in_date, "field 'tvSignDate'");
    view = finder.findRequiredView(source, R.id.tv_sign_rule, "field 'tvSignRule'");
    target.tvSignRule = finder.castView(view, R.id.tv_sign_rule, "field 'tvSignRule'");
    view = finder.findRequiredView(source, R.id.tv_sign_activity_notify_count, "field 'tvNotifyCount'");
    target.tvNotifyCount = finder.castView(view, R.id.tv_sign_activity_notify_count, "field 'tvNotifyCount'");
    view = finder.findRequiredView(source, R.id.person_sign_notice_center, "method 'onNoticeCnterClick'");
    // DebouncingOnClickListener drops further clicks until the current one has been posted back to
    // the main thread, so a fast double tap opens the message screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onNoticeCnterClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the notice-centre view.
    target.notice = null;
    target.mListView = null;
    target.setpViewframe = null;
    target.tgNotify = null;
    target.btnSignin = null;
    target.tvSignDate = null;
    target.tvSignRule = null;
    target.tvNotifyCount = null;
  }
}
