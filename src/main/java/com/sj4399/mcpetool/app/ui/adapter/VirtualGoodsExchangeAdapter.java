/*
 * Fills a ListView with exchangeable goods from a private copy of the given list, a null list
 * giving an empty one. Each row reuses a ButterKnife-bound ViewHolder stored in the view's tag,
 * shows icon, title and formatted price, and routes its exchange button to the OnExchangeListener
 * with that row's goods.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.GoodsEntity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class VirtualGoodsExchangeAdapter extends BaseAdapter {

    public interface OnExchangeListener {
        void onExchange(GoodsEntity entity);
    }

    protected LayoutInflater inflater;
    protected ArrayList<GoodsEntity> items;
    protected Context context;
    private OnExchangeListener listener;

    public VirtualGoodsExchangeAdapter(Context context, List<GoodsEntity> entities, OnExchangeListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Copying means later changes to the caller's list don't reach this adapter, which has no
        // setter to replace items.
        this.items = entities == null ? new ArrayList<GoodsEntity>() : new ArrayList<>(entities);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public GoodsEntity getItemAt(int position) {
        // Positions at or past the end return null rather than throwing; a negative position still
        // throws from ArrayList.
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mc4399_item_exhange_center_virtual, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so binding skips the id
            // lookups.
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsEntity goods = items.get(position);
        ImageLoaderFactory.create(context).displayPlaceholder(holder.mIconImage, goods.getIconUrl());
        holder.mTittleText.setText(goods.getTitle());
        // The price is inserted into the exchange_price_money format string.
        holder.mCurrencyText.setText(ResourceUtils.getFormattedString(R.string.exchange_price_money, goods.getPrice()));
        // The listener is set again on every bind so a recycled button reports the goods now
        // shown, captured as the final local; a null listener makes clicks do nothing.
        ViewClickUtils.setClickListener(holder.mExchangeBtn, new Action1() {
            @Override
            public void call(Object o) {
                if (listener != null) {
                    listener.onExchange(goods);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_exchange_center_icon)
        ImageView mIconImage;
        @Bind(R.id.text_exchange_center_goods_title)
        TextView mTittleText;
        @Bind(R.id.text_exchange_center_currency)
        TextView mCurrencyText;
        @Bind(R.id.btn_exchange_center_exchange)
        TextView mExchangeBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
