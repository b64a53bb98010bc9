/*
 * Lists the notice messages of one type and lets the user enter an edit mode to select messages
 * and delete them. The type read by handleExtras is given to the presenter in initViews. The
 * presenter sends pages back through setData and appendData, and select-all and delete are handed
 * to it along with both lists. items and selectedItems are shared state. Every change ends in
 * showEmptyState, which redraws the adapter, the toolbar button, the menu and the two toggles from
 * editMode and the selection.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.McMessageListContract;
import com.sj4399.mcpetool.app.presenter.impl.McMessagePresenterImpl;
import com.sj4399.mcpetool.app.view.McMessageView;
import com.sj4399.mcpetool.app.ui.adapter.McMessageAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class McNoticeListrsActivity extends BaseRefreshActivity<McMessageEntity> implements McMessageView{
    @Bind(R.id.view_mcnotice_menu) RelativeLayout menu;
    @Bind(R.id.tg_mcnotice_del) ToggleButton tgMcnoticeDel;
    @Bind(R.id.ll_mcnotice_del) LinearLayout llMcnoticeDel;
    @Bind(R.id.tg_mcnotice_select_all) ToggleButton tgMcnoticeSelectAll;
    @Bind(R.id.ll_mcnotice_select_all) LinearLayout llMcnoticeSelectAll;
    @Bind(R.id.mctoolbar_title) TextView mTitle;
    @Bind(R.id.mctoolbar_edit) TextView editButton;

    private String listType = "0";
    /**
     * selectedItems holds only entities that are also in items, with no duplicates. Tap handling
     * and replaceItems keep it so, which lets a size comparison mean "everything is selected".
     */
    private List<McMessageEntity> items = new ArrayList<>();
    private List<McMessageEntity> selectedItems = new ArrayList<>();
    private boolean editMode = false;
    private boolean pendingSelectAll = false;
    private McMessageListContract presenter;

    @Override
    public void appendData(List msgList) {
        List<McMessageEntity> list = (List<McMessageEntity>) msgList;
        appendItems(list);
    }

    /**
     * This callback replaces the list, while appendData appends.
     */
    @Override
    public void setData(List msgList) {
        List<McMessageEntity> list = (List<McMessageEntity>) msgList;
        replaceItems(list);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        if (extras.containsKey("extra_mcnotice_list")) {
            listType = extras.getString("extra_mcnotice_list");
        }
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    public LoadMoreRecyclerAdapter<McMessageEntity> createAdapter() {
        return new McMessageAdapter(mRecyclerView, this);
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and each resume both reload the first page. Unlike the fragment version,
        // the base class is not called first.
        presenter.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded every time the activity becomes visible again, including after
        // returning from an opened message.
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The presenter is bound to listType as it stands when initViews runs, so the extras have
        // to be handled before this point.
        presenter = new McMessagePresenterImpl(this, listType);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<McMessageEntity>() {
            @Override
            public void onItemClick(View view, McMessageEntity item, int position) {
                // In edit mode a tap flips the selection and mirrors it in selectedItems, then
                // redraws so the toggles reflect the new count. Outside edit mode the message is
                // opened according to the list type.
                if (editMode) {
                    item.setSelected(!item.isSelected());
                    if (item.isSelected()) {
                        selectedItems.add(item);
                    } else if (selectedItems.contains(item)) {
                        selectedItems.remove(item);
                    }
                    showEmptyState();
                } else {
                    ActivityLauncher.openMcMessageByType(McNoticeListrsActivity.this, listType, item);
                }
            }
        });

        editButton.setText(ResourceUtils.getString(R.string.menu_edit));
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list cannot enter edit mode. The same button also leaves edit mode,
                // which clears all selections in showEmptyState.
                if (!items.isEmpty()) {
                    editMode = !editMode;
                    showEmptyState();
                }
            }
        });

        llMcnoticeSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the full list and the current selection go to the presenter, which decides
                // how to select all.
                presenter.setAllSelected(items, selectedItems);
            }
        });

        llMcnoticeDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectedItems.isEmpty()) {
                    showDeleteDialog();
                }
            }
        });
        // Types "0", "1" and "2" set the toolbar title. Any other type, including the fans-request
        // code "3", leaves mTitle unchanged.
        switch (listType) {
            case "0":
                mTitle.setText(ResourceUtils.getString(R.string.title_notice_resource));
                break;
            case "1":
                mTitle.setText(ResourceUtils.getString(R.string.title_notice_feedback));
                break;
            case "2":
                mTitle.setText(ResourceUtils.getString(R.string.title_notice_assistance));
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_mcnotice;
    }

    public void replaceItems(List<McMessageEntity> etems) {
        // A fresh first page drops the previous selection as well as the previous items.
        items.clear();
        selectedItems.clear();
        items.addAll(etems);
        showEmptyState();
    }

    public void appendItems(List<McMessageEntity> items) {
        // When everything is selected in edit mode, newly loaded items join the selection
        if (editMode && this.items.size() == selectedItems.size()) {
            for (McMessageEntity message : items) {
                message.setSelected(true);
            }
            this.selectedItems.addAll(items);
        }
        this.items.addAll(items);

        showEmptyState();

    }

    @Override
    public void showEmptyState() {
        // Pull-to-refresh is turned off while editing, and the null check covers calls made before
        // the refresh layout exists.
        if(mRefreshLayout != null) {
            mRefreshLayout.setEnabled(!editMode);
        }

        // Every entity's edit flag follows the activity's. Outside edit mode, selected flags are
        // also cleared so rows show no leftover checks.
        for (McMessageEntity item : items) {
            item.setEditMode(editMode);
            if (!editMode) {
                item.setSelected(false);
            }
        }
        adapter.setData(items);

        // With no items, the edit button turns green and the empty-content error is shown.
        // Otherwise the button is white.
        if (!items.isEmpty()) {
            editButton.setTextColor(Color.WHITE);
        } else {
            editButton.setTextColor(ResourceUtils.getColor(R.color.font_edit_green));
            showError("没有内容~");
        }
        menu.setVisibility(editMode ? View.VISIBLE : View.GONE);
        editButton.setText(editMode ? getString(R.string.menu_complete) : getString(R.string.menu_edit));
        tgMcnoticeDel.setChecked(!selectedItems.isEmpty());
        // The select-all toggle is checked only when the list is non-empty and every item is
        // selected. For example, 5 items with 5 selected is checked, while 5 with 4 selected or 0
        // with 0 selected is not.
        if(items.size()==0 || items.size()!= selectedItems.size()){
            tgMcnoticeSelectAll.setChecked(false);
        }else{
            tgMcnoticeSelectAll.setChecked(true);
        }
        // Clearing happens after the toggles have been set, so the next edit session starts with
        // nothing selected.
        if (!editMode) {
            selectedItems.clear();
        }

        // Edit mode cannot survive an empty list, for example after deleting everything. The
        // recursive call runs with editMode false, so it redraws once and stops.
        if (editMode && items.isEmpty()) {
            editMode = false;
            showEmptyState();
        }
    }

    private void showDeleteDialog(){
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setPositiveButton(R.string.file_yes,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The presenter receives both lists and performs the deletion. The dialog closes
                // right after the call.
                presenter.deleteSelected(items, selectedItems);
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setMessage(getString(R.string.notice_delete_confirm)).show();
    }

}
