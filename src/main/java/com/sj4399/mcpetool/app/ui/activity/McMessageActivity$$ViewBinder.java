/*
 * Binds the nine views of the message centre screen onto the activity's fields: the tab strip, the
 * pager, the edit menu with its delete and select-all toggles and their rows, and the toolbar
 * title and edit text. bind finds each required id in the source, casts it to the field's type and
 * assigns it. unbind sets the same nine fields back to null.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McNoScrollViewPager;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabNoticeLayout;

public class McMessageActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.activity.McMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with the quoted field description. castView converts the view to the
    // field's declared type, so the layout must supply, for example, a SlidingTabNoticeLayout for
    // tabs.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.view_mcnotice_menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.view_mcnotice_menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.tg_mcnotice_del, "field 'tgMcnoticeDel'");
    target.tgMcnoticeDel = finder.castView(view, R.id.tg_mcnotice_del, "field 'tgMcnoticeDel'");
    view = finder.findRequiredView(source, R.id.ll_mcnotice_del, "field 'llMcnoticeDel'");
    target.llMcnoticeDel = finder.castView(view, R.id.ll_mcnotice_del, "field 'llMcnoticeDel'");
    view = finder.findRequiredView(source, R.id.tg_mcnotice_select_all, "field 'tgMcnoticeSelectAll'");
    target.tgMcnoticeSelectAll = finder.castView(view, R.id.tg_mcnotice_select_all, "field 'tgMcnoticeSelectAll'");
    view = finder.findRequiredView(source, R.id.ll_mcnotice_select_all, "field 'llMcnoticeSelectAll'");
    target.llMcnoticeSelectAll = finder.castView(view, R.id.ll_mcnotice_select_all, "field 'llMcnoticeSelectAll'");
    // The toolbar title and edit text come from the same source as the rest, so the activity's own
    // layout has to contain them.
    view = finder.findRequiredView(source, R.id.mctoolbar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mctoolbar_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mctoolbar_edit, "field 'editButton'");
    target.editButton = finder.castView(view, R.id.mctoolbar_edit, "field 'editButton'");
  }

  @Override
  public void unbind(T target) {
    target.tabs = null;
    target.viewpager = null;
    target.menu = null;
    target.tgMcnoticeDel = null;
    target.llMcnoticeDel = null;
    target.tgMcnoticeSelectAll = null;
    target.llMcnoticeSelectAll = null;
    target.mTitle = null;
    target.editButton = null;
  }
}
