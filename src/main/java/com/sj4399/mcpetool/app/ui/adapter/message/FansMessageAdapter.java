/*
 * Binds one private-letter conversation row in a recycler list: the other user's portrait,
 * nickname, latest letter text, formatted send time and a "new" marker. getLayoutId supplies the
 * row layout, isForViewType decides which items reach this delegate, and convert fills the
 * recycled holder's views from the item each time a row is bound.
 */
package com.sj4399.mcpetool.app.ui.adapter.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconTextView;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.UserLetterEntity;

public class FansMessageAdapter extends BaseItemDelegate<DisplayItem> {

    public FansMessageAdapter(Context context, int res) {
        super(context, res);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_fans_message_list;
    }

    /**
     * Accepts every item, yet convert casts to UserLetterEntity, so this delegate may only be
     * given lists whose items are all UserLetterEntity.
     */
    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return true;
    }

    @Override
    public void convert(final DisplayItem item, int position, RecyclerViewHolder holder) {
        // The base delegate's binding runs before this row's own views are filled.
        super.convert(item, position, holder);
        // This cast relies on the list holding only UserLetterEntity items, because isForViewType
        // accepts everything.
        final UserLetterEntity entity = (UserLetterEntity) item;
        ImageView mImgPortrait = (ImageView) holder.getView(R.id.img_user_message_protrait);
        EmojiconTextView mTextLetter = (EmojiconTextView) holder.getView(R.id.tv_user_message_letter);
        TextView mTextNickname = (TextView) holder.getView(R.id.tv_user_message_nickname);
        TextView mTextDate = (TextView) holder.getView(R.id.tv_user_message_date);
        ImageView mImgNew = (ImageView) holder.getView(R.id.img_user_message_new);
        // The portrait URL is built from the user id instead of being read from the entity, so any
        // row with a user id gets a portrait request.
        String url = TimeFormatUtils.buildImageUrl(entity.getUserId());
        ImageLoaderFactory.create(context).displayHeadPortrait(mImgPortrait, url);
        mTextNickname.setText(entity.getNickName());
        mTextLetter.setText(entity.getContent());
        mTextDate.setText(TimeFormatUtils.formatTimeOrDate(entity.getSendTime()));
        // Visibility is set only when the status is non-null. With a null status the marker keeps
        // whatever visibility the recycled holder last had. A status of "0" shows the marker; any
        // other value hides it with INVISIBLE, so the row keeps its layout space.
        if (entity.getStatus() != null) {
            mImgNew.setVisibility(entity.getStatus().equals("0") ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
