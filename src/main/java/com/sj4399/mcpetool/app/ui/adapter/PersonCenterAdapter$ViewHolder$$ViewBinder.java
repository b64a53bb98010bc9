/*
 * Copies four views of a person-center row into PersonCenterAdapter.ViewHolder: the title TextView
 * and three ImageViews for the icon, the hot marker and the selection flag. Each id is looked up
 * in source and cast to the field's type, and a missing or mistyped view stops bind with a
 * ButterKnife error naming the field. unbind sets all four fields to null.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class PersonCenterAdapter$ViewHolder$$ViewBinder<T extends PersonCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_person_center_item_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_person_center_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img_person_center_item_icon, "field 'icon'");
    target.icon = (ImageView) finder.castView(view, R.id.img_person_center_item_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.img_person_center_item_hot, "field 'hot'");
    target.hot = (ImageView) finder.castView(view, R.id.img_person_center_item_hot, "field 'hot'");
    view = finder.findRequiredView(source, R.id.img_person_item_flag, "field 'flag'");
    target.flag = (ImageView) finder.castView(view, R.id.img_person_item_flag, "field 'flag'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.icon = null;
    target.hot = null;
    target.flag = null;
  }
}
