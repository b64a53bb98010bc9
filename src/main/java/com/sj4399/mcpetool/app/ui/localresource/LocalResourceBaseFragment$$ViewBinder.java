/*
 * Generated Butter Knife binder shared by the three resource tabs through their base class. bind
 * finds five required views by id in the source: the list, the ops bar, the delete and export
 * toggles, and the empty view, casting each to its field's type. A missing id makes
 * findRequiredView fail. unbind sets the same five fields back to null, after which the base
 * class's setEmptyVisible and setEditMode do nothing.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

// Generated code from Butter Knife. Do not modify!
public class LocalResourceBaseFragment$$ViewBinder<T extends LocalResourceBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.common_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_localresource_ops, "field 'viewLocalresourceOps'");
    target.viewLocalresourceOps = finder.<LinearLayout>castView(view, R.id.view_localresource_ops, "field 'viewLocalresourceOps'");
    view = finder.findRequiredView(source, R.id.btn_localresource_delete_tg, "field 'btnLocalresourceDeleteTg'");
    target.btnLocalresourceDeleteTg = finder.<ToggleButton>castView(view, R.id.btn_localresource_delete_tg, "field 'btnLocalresourceDeleteTg'");
    view = finder.findRequiredView(source, R.id.btn_localresource_export_tg, "field 'btnLocalresourceExportTg'");
    target.btnLocalresourceExportTg = finder.<ToggleButton>castView(view, R.id.btn_localresource_export_tg, "field 'btnLocalresourceExportTg'");
    view = finder.findRequiredView(source, R.id.view_resource_empty, "field 'viewResourceEmpty'");
    target.viewResourceEmpty = finder.<LinearLayout>castView(view, R.id.view_resource_empty, "field 'viewResourceEmpty'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.viewLocalresourceOps = null;
    target.btnLocalresourceDeleteTg = null;
    target.btnLocalresourceExportTg = null;
    target.viewResourceEmpty = null;
  }
}
