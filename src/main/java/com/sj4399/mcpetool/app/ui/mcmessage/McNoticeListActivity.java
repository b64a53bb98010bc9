/*
 * Holds a notice list type read from the launch extras and a delete/select-all menu whose views
 * are bound from the same layout that McNoticeListrsActivity uses. Data loading and message
 * handling are left to the base class.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list type from the extras and binds the menu views. listType defaults to "0", and
 * initViews and onInitToolbar attach no listeners.
 */
public class McNoticeListActivity extends BaseActivity{

    @Bind(R.id.view_mcnotice_menu) RelativeLayout menu;
    @Bind(R.id.tg_mcnotice_del) ToggleButton tgMcnoticeDel;
    @Bind(R.id.ll_mcnotice_del) LinearLayout llMcnoticeDel;
    @Bind(R.id.tg_mcnotice_select_all) ToggleButton tgMcnoticeSelectAll;
    @Bind(R.id.ll_mcnotice_select_all) LinearLayout llMcnoticeSelectAll;

    private String listType = "0";
    private boolean editable = false;
    private boolean visible = true;
    private boolean selectAllEnabled = false;

    private List<McMessageEntity> messages = new ArrayList<>();

    @Override
    protected void handleExtras(Bundle extras) {
        // The type is overwritten only when the key is present. Launching without it keeps the
        // default type.
        if (extras.containsKey("extra_mcnotice_list")) {
            listType = extras.getString("extra_mcnotice_list");
        }
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void onInitToolbar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_mcnotice;
    }
}
