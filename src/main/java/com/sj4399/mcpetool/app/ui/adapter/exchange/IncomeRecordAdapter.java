/*
 * Binds one income record per row. Every item matches, the row uses the income-record layout, and
 * convert copies the title, coin amount and date into their text views.
 */
package com.sj4399.mcpetool.app.ui.adapter.exchange;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.data.source.entities.IncomeEntity;

public class IncomeRecordAdapter extends BaseItemDelegate<IncomeEntity> {
    public IncomeRecordAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public boolean isForViewType(IncomeEntity item, int position) {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_income_exchange_record;
    }

    @Override
    public void convert(IncomeEntity item, int position, RecyclerViewHolder holder) {
        // Unlike ExchangeRecordAdapter, the title is set without Html.fromHtml, and no order id is
        // bound.
        holder.setText(R.id.text_income_expense_record_title, item.getTitle());
        holder.setText(R.id.text_income_expense_record_money, item.getCoin());
        holder.setText(R.id.text_income_expense_record_time, item.getDate());
    }

}
