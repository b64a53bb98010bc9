/*
 * Binds one exchange record per list row. Every item matches this delegate, the row uses the
 * exchange-record layout, and convert fills in the title, coin amount, date and order id from the
 * ExchangeEntity.
 */
package com.sj4399.mcpetool.app.ui.adapter.exchange;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.data.source.entities.ExchangeEntity;

public class ExchangeRecordAdapter extends BaseItemDelegate<ExchangeEntity> {
    public ExchangeRecordAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public boolean isForViewType(ExchangeEntity item, int position) {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_exchange_record;
    }

    @Override
    public void convert(ExchangeEntity item, int position, RecyclerViewHolder holder) {
        TextView title = (TextView) holder.getView(R.id.text_income_expense_record_title);
        // The title goes through Html.fromHtml, so any markup it contains is shown as styled text,
        // not literally.
        title.setText(Html.fromHtml(item.getTitle()));
        holder.setText(R.id.text_income_expense_record_money, item.getCoin());
        holder.setText(R.id.text_income_expense_record_time, item.getDate());
        // The order id follows a fixed label, and a null id would appear as the text null through
        // string concatenation.
        holder.setText(R.id.text_income_expense_record_orderid, "单号："+item.getOrderId());
    }

}
