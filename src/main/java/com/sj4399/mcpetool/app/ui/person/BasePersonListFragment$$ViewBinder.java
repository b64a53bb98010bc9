/*
 * Binds the five view fields of a BasePersonListFragment from the inflated layout and clears them
 * again on unbind. bind looks up each id through the finder, casts the view to the field's
 * declared type and assigns it, while unbind nulls the same five fields so the fragment no longer
 * holds those views.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class BasePersonListFragment$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.person.BasePersonListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source, so a
    // layout missing any of these ids stops binding before later fields are set.
    view = finder.findRequiredView(source, R.id.radio_group_person_resource_tab, "field 'mGroupResource'");
    target.mGroupResource = finder.castView(view, R.id.radio_group_person_resource_tab, "field 'mGroupResource'");
    view = finder.findRequiredView(source, R.id.radio_btn_person_tab_map, "field 'mRadioBtnMap'");
    target.mRadioBtnMap = finder.castView(view, R.id.radio_btn_person_tab_map, "field 'mRadioBtnMap'");
    view = finder.findRequiredView(source, R.id.radio_btn_person_tab_skin, "field 'mRadioBtnSkin'");
    target.mRadioBtnSkin = finder.castView(view, R.id.radio_btn_person_tab_skin, "field 'mRadioBtnSkin'");
    view = finder.findRequiredView(source, R.id.radio_btn_person_tab_js, "field 'mRadioBtnJs'");
    target.mRadioBtnJs = finder.castView(view, R.id.radio_btn_person_tab_js, "field 'mRadioBtnJs'");
    view = finder.findRequiredView(source, R.id.viewpager_person_favorite, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager_person_favorite, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mGroupResource = null;
    target.mRadioBtnMap = null;
    target.mRadioBtnSkin = null;
    target.mRadioBtnJs = null;
    target.mViewpager = null;
  }
}
