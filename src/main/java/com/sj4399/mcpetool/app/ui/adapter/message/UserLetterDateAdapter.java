/*
 * Renders a date separator row inside a letter conversation. It claims only UserLetterDateEntity
 * items and shows their send time in its own layout.
 */
package com.sj4399.mcpetool.app.ui.adapter.message;

import android.content.Context;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.UserLetterDateEntity;

public class UserLetterDateAdapter extends BaseItemDelegate<DisplayItem> {

    public UserLetterDateAdapter(Context context, int res) {
        super(context, res);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_user_letter_date;
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof UserLetterDateEntity;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        UserLetterDateEntity entity = (UserLetterDateEntity) item;

        TextView mTextDate = (TextView) holder.getView(R.id.tv_user_letter_date);
        // The same formatter is used for the fans-list date, so a given send time looks the same
        // in both lists.
        mTextDate.setText(TimeFormatUtils.formatTimeOrDate(entity.getSendTime()));
    }
}
