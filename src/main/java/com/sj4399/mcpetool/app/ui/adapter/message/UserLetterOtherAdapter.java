/*
 * Renders letters from the other party, which are UserLetterDetailEntity items of type 0. Each row
 * shows the letter text and the sender's portrait; tapping the portrait opens the sender's home
 * page using the entity's own user id and nickname. Unlike the user's own letters, these rows show
 * no send state.
 */
package com.sj4399.mcpetool.app.ui.adapter.message;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconTextView;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;

import rx.functions.Action1;

public class UserLetterOtherAdapter extends BaseItemDelegate<DisplayItem> {

    public UserLetterOtherAdapter(Context context, int res) {
        super(context, res);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_user_letter_other;
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof UserLetterDetailEntity && ((UserLetterDetailEntity) item).getType() == 0;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        // The entity is final so the click callback can read it. Each bind registers a listener
        // that captures this row's entity.
        final UserLetterDetailEntity entity = (UserLetterDetailEntity) item;
        ImageView iconOther = (ImageView) holder.getView(R.id.image_user_letter_icon_other);

        EmojiconTextView mTextOtherLetter = (EmojiconTextView) holder.getView(R.id.tv_item_user_letter_content_other);


        mTextOtherLetter.setText(entity.getContent());
        // The portrait URL is built from the sender's user id with the same helper the other
        // letter rows use.
        String url = TimeFormatUtils.buildImageUrl(entity.getUserId());
        ImageLoaderFactory.create(context).displayHeadPortrait(iconOther, url);
        ViewClickUtils.setClickListener(iconOther, new Action1() {
            @Override
            public void call(Object o) {
                // The navigation casts the delegate's context to Activity, so the delegate must be
                // built with an Activity context.
                ActivityLauncher.openPersonHome((Activity) context, entity.getUserId(), entity.getNickName());
            }
        });
    }
}
