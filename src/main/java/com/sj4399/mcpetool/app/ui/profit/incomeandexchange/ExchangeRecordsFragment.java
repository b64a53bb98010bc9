/*
 * Shows exchange records in a paged list inside the income-and-expense tabs. A presenter created
 * with this fragment as its callback feeds pages in through appendData and setData, which replace
 * or extend the adapter's list. The rest of the code only pads the list and spaces its rows.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.comm.library.recycler.decorations.DividerDecoration;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.presenter.impl.ExchangeListPresenter;
import com.sj4399.mcpetool.app.ui.adapter.ExchangeAdapter;
import com.sj4399.mcpetool.app.ui.base.ListPresenterFragment;
import com.sj4399.mcpetool.app.view.ExchangeCallback;
import com.sj4399.mcpetool.data.source.entities.ExchangeEntity;

import java.util.List;

public class ExchangeRecordsFragment extends ListPresenterFragment implements ExchangeCallback {

    /**
     * Replaces the adapter's whole list via setExchangeRecords, while setData below appends to it.
     */
    @Override
    public void appendData(List value) {
        // The presenter sends page 0 here and later pages to setData.
        setExchangeRecords((List<ExchangeEntity>) value);
    }

    @Override
    public void setData(List value) {
        addExchangeRecords((List<ExchangeEntity>) value);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Adds a 12dp top inset, converted to pixels for the screen density. Turning
        // clip-to-padding off lets rows scroll up through that inset instead of being cut off at
        // it.
        mRecyclerView.setPadding(0, DensityUtils.dip2px(getActivity(), 12.0f), 0, 0);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setBackgroundResource(R.color.white);
    }

    @Override
    protected CommentContract onFirstUserInvisible() {
        return new ExchangeListPresenter(this);
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new ExchangeAdapter(mRecyclerView, getActivity());
    }

    public void setExchangeRecords(List<ExchangeEntity> list) {
        adapter.setData(list);
    }

    public void addExchangeRecords(List<ExchangeEntity> list) {
        adapter.addData(list);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // A transparent divider of size 28 only adds space between rows. It is also kept in
        // itemDecoration as well as being returned.
        itemDecoration = new DividerDecoration.Builder(getActivity()).drawable(R.drawable.transparent).size(28).build();
        return itemDecoration;
    }
}
