/*
 * Shows a refreshable, paged list of notice messages for a list type, with an optional selection
 * mode. The presenter built in initViews starts a refresh at once and returns pages through
 * setData, which replaces the list, or appendData, which extends it. Both paths pass the new
 * entities through applyModes so they match the current edit and select-all flags before the whole
 * list goes to the adapter.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.contract.McMessageListContract;
import com.sj4399.mcpetool.app.presenter.impl.McMessagePresenterImpl;
import com.sj4399.mcpetool.app.view.McMessageView;
import com.sj4399.mcpetool.app.ui.adapter.McMessageAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.event.MessageState;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

import java.util.ArrayList;
import java.util.List;

public class McNoticeListFragment extends AbsRrefreshMoreFragment implements McMessageView {

    private McMessageListContract presenter;
    private String listType;
    private List<McMessageEntity> items = new ArrayList<>();
    private boolean editMode;
    private boolean selectAllMode;

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        // listType is passed exactly as this field holds it when initViews runs.
        presenter = new McMessagePresenterImpl(this, listType);
        presenter.refresh();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                McMessageEntity message = (McMessageEntity) data;
                // Taps change something only in edit mode. The message's selected flag flips, a
                // MessageState event carries the new state and the message to subscribers, and the
                // adapter redraws every row.
                if (editMode) {
                    message.setSelected(!message.isSelected());
                    EventBus.getInstance().post(new MessageState().setEnabledAndMessage(message.isSelected(), message));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new McMessageAdapter(mRecyclerView, getActivity());
    }

    /**
     * Replaces the whole list (used by setData), whereas addItems appends (used by appendData).
     */
    public void setItems(List<McMessageEntity> etems) {
        items.clear();
        items.addAll(applyModes(etems));
        // The adapter receives the whole accumulated list, not just the new page, both here and in
        // addItems.
        adapter.setData(items);
    }

    @Override
    public void appendData(List msgList) {
        List<McMessageEntity> list = (List<McMessageEntity>) msgList;
        addItems(list);
    }

    @Override
    public void setData(List msgList) {
        List<McMessageEntity> list = (List<McMessageEntity>) msgList;
        setItems(list);
    }

    public void addItems(List<McMessageEntity> etems) {
        items.addAll(applyModes(etems));
        adapter.setData(items);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        presenter.loadNextPage();
    }

    @Override
    public void showEmptyState() {

    }

    /**
     * The flags are written onto the given entities in place and the same list is returned. For
     * example, with selectAllMode on, a new page of three messages arrives already marked
     * selected, so the whole list stays selected after loading more.
     */
    private List<McMessageEntity> applyModes(List<McMessageEntity> items) {
        if (editMode) {
            for (McMessageEntity item : items) {
                item.setEditMode(true);
            }
        }
        if (selectAllMode) {
            for (McMessageEntity item : items) {
                item.setSelected(true);
            }
        }
        return items;
    }
}
