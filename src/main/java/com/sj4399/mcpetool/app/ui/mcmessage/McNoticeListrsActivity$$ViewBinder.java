/*
 * Fills the toolbar and menu-view fields of McNoticeListrsActivity by resource id and clears them
 * on unbind. It builds on the base refresh activity's binder so that the inherited fields are
 * handled too.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity$$ViewBinder;

public class McNoticeListrsActivity$$ViewBinder<T extends McNoticeListrsActivity> extends BaseRefreshActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binder runs first so the fields that BaseRefreshActivity declares are set
        // before this class's own ones.
        super.bind(finder, target, source);
        target.menu = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_mcnotice_menu, "field 'menu'"), R.id.view_mcnotice_menu, "field 'menu'");
        target.tgMcnoticeDel = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.tg_mcnotice_del, "field 'tgMcnoticeDel'"), R.id.tg_mcnotice_del, "field 'tgMcnoticeDel'");
        target.llMcnoticeDel = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_mcnotice_del, "field 'llMcnoticeDel'"), R.id.ll_mcnotice_del, "field 'llMcnoticeDel'");
        target.tgMcnoticeSelectAll = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.tg_mcnotice_select_all, "field 'tgMcnoticeSelectAll'"), R.id.tg_mcnotice_select_all, "field 'tgMcnoticeSelectAll'");
        target.llMcnoticeSelectAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_mcnotice_select_all, "field 'llMcnoticeSelectAll'"), R.id.ll_mcnotice_select_all, "field 'llMcnoticeSelectAll'");
        // The title and edit-button views are required too. initViews sets their text and click
        // listener right after binding, so a missing one would be reported here.
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mctoolbar_title, "field 'mTitle'"), R.id.mctoolbar_title, "field 'mTitle'");
        target.editButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mctoolbar_edit, "field 'editButton'"), R.id.mctoolbar_edit, "field 'editButton'");
    }

    @Override
    public void unbind(T target) {
        // The base class's fields are cleared first, then the seven declared here.
        super.unbind(target);
        target.menu = null;
        target.tgMcnoticeDel = null;
        target.llMcnoticeDel = null;
        target.tgMcnoticeSelectAll = null;
        target.llMcnoticeSelectAll = null;
        target.mTitle = null;
        target.editButton = null;
    }
}
