/*
 * Fills the five menu-view fields of McNoticeListActivity from its layout by resource id and
 * clears them again on unbind.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class McNoticeListActivity$$ViewBinder<T extends McNoticeListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required. The field description string is what gets reported if the id is
        // absent or the view cannot be cast to the field's type.
        target.menu = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_mcnotice_menu, "field 'menu'"), R.id.view_mcnotice_menu, "field 'menu'");
        target.tgMcnoticeDel = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.tg_mcnotice_del, "field 'tgMcnoticeDel'"), R.id.tg_mcnotice_del, "field 'tgMcnoticeDel'");
        target.llMcnoticeDel = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_mcnotice_del, "field 'llMcnoticeDel'"), R.id.ll_mcnotice_del, "field 'llMcnoticeDel'");
        target.tgMcnoticeSelectAll = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.tg_mcnotice_select_all, "field 'tgMcnoticeSelectAll'"), R.id.tg_mcnotice_select_all, "field 'tgMcnoticeSelectAll'");
        target.llMcnoticeSelectAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_mcnotice_select_all, "field 'llMcnoticeSelectAll'"), R.id.ll_mcnotice_select_all, "field 'llMcnoticeSelectAll'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field releases the activity's references to its views once they are
        // unbound.
        target.menu = null;
        target.tgMcnoticeDel = null;
        target.llMcnoticeDel = null;
        target.tgMcnoticeSelectAll = null;
        target.llMcnoticeSelectAll = null;
    }
}
