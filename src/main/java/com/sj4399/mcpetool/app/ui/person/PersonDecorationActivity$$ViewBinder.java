/*
 * Binds the six views that PersonDecorationActivity marks with @Bind, as ButterKnife's ViewBinder
 * for that activity. bind looks up each id in source through the finder, casts the view to the
 * field's type and assigns it straight onto the target's package-private fields; unbind sets the
 * same six fields back to null.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class PersonDecorationActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.person.PersonDecorationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing from the layout,
    // and the quoted field text names the field in that error; the one local view is reused for
    // every lookup.
    view = finder.findRequiredView(source, R.id.person_decoration_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.person_decoration_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.img_decoration_preview_portrait, "field 'portraitImage'");
    target.portraitImage = finder.castView(view, R.id.img_decoration_preview_portrait, "field 'portraitImage'");
    view = finder.findRequiredView(source, R.id.tv_decoration_preview_username, "field 'userNameTextView'");
    target.userNameTextView = finder.castView(view, R.id.tv_decoration_preview_username, "field 'userNameTextView'");
    view = finder.findRequiredView(source, R.id.img_decotation_preview_bg, "field 'headBgImageView'");
    target.headBgImageView = finder.castView(view, R.id.img_decotation_preview_bg, "field 'headBgImageView'");
    view = finder.findRequiredView(source, R.id.btn_exchange_decoration, "field 'exchangeButton'");
    target.exchangeButton = finder.castView(view, R.id.btn_exchange_decoration, "field 'exchangeButton'");
    view = finder.findRequiredView(source, R.id.img_decoration_preview_dec, "field 'decImage'");
    target.decImage = finder.castView(view, R.id.img_decoration_preview_dec, "field 'decImage'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity no longer holds its views after unbinding.
    target.mRecyclerView = null;
    target.portraitImage = null;
    target.userNameTextView = null;
    target.headBgImageView = null;
    target.exchangeButton = null;
    target.decImage = null;
  }
}
