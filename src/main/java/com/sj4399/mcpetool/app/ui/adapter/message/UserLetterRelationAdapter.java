/*
 * Renders a relationship prompt row in a conversation. It shows blue action text whose wording
 * depends on the entity's state, and passes taps on that text to the base delegate's
 * bindItemClick.
 */
package com.sj4399.mcpetool.app.ui.adapter.message;

import android.content.Context;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.UserLetterRelationEntity;

public class UserLetterRelationAdapter extends BaseItemDelegate<DisplayItem> {

    public UserLetterRelationAdapter(Context context, int res) {
        super(context, res);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_user_letter_relation;
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof UserLetterRelationEntity;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        UserLetterRelationEntity entity = (UserLetterRelationEntity) item;

        TextView mTextState = (TextView) holder.getView(R.id.tv_user_letter_relation_state);
        // The color is set again on every bind, so a recycled holder always shows blue.
        mTextState.setTextColor(ResourceUtils.getColor(R.color.font_blue));

        // A state of "0" shows "提醒TA加好友", and any other value shows "加关注". equals is called on
        // getState(), so a null state throws.
        if (entity.getState().equals("0")) {
            mTextState.setText("提醒TA加好友");
        } else {
            mTextState.setText("加关注");
        }
        // The item and position are handed to the base delegate's click binding, so whatever it
        // does is tied to this row's data.
        bindItemClick(mTextState, item, position);
    }
}
