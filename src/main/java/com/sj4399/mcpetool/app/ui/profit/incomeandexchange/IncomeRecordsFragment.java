/*
 * Shows income records in a paged list, the first tab of the income-and-expense screen. A
 * presenter built with this fragment as its callback fills the adapter: setData replaces the list
 * and appendData adds a page to it. When the presenter reports a message to end with, the fragment
 * shows the message, signs the user out and closes the host activity.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.comm.library.recycler.decorations.DividerDecoration;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.presenter.impl.IncomePresenter;
import com.sj4399.mcpetool.app.ui.adapter.IncomeAdapter;
import com.sj4399.mcpetool.app.ui.base.ListPresenterFragment;
import com.sj4399.mcpetool.app.view.IncomeCallback;
import com.sj4399.mcpetool.data.source.entities.IncomeEntity;

import java.util.List;

public class IncomeRecordsFragment extends ListPresenterFragment implements IncomeCallback {

    /**
     * Appends to the rows already shown, while setData below replaces them.
     */
    @Override
    public void appendData(List value) {
        addIncomeRecords((List<IncomeEntity>) value);
    }

    @Override
    public void setData(List value) {
        setIncomeRecords((List<IncomeEntity>) value);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mRecyclerView.setPadding(0, DensityUtils.dip2px(getActivity(), 12.0f), 0, 0);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setBackgroundResource(R.color.white);
    }

    /**
     * Creates the income presenter with this fragment as the callback it reports to.
     */
    @Override
    protected CommentContract onFirstUserInvisible() {
        return new IncomePresenter(this);
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new IncomeAdapter(mRecyclerView, getActivity());
    }

    public void setIncomeRecords(List<IncomeEntity> list) {
        adapter.setData(list);
    }

    public void addIncomeRecords(List<IncomeEntity> list) {
        adapter.addData(list);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        itemDecoration = new DividerDecoration.Builder(getActivity()).drawable(R.drawable.transparent).size(28).build();
        return itemDecoration;
    }

    /**
     * The toast uses the application context, so it does not depend on the activity that finish()
     * then closes. Logout runs before the screen goes away.
     */
    @Override
    public void showMessageAndFinish(String msg) {
        ToastUtils.show(McpeApplication.getAppContext(), msg);
        LoginServiceProvider.getInstance().logout();
        getActivity().finish();
    }
}
