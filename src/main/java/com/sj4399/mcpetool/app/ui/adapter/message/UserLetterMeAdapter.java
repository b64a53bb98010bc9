/*
 * Renders letters the logged-in user sent, which are UserLetterDetailEntity items of type 1. Each
 * row shows the letter text, the user's own portrait (a tap opens their home page) and a
 * send-state indicator. The portrait and home-page target come from the login service's current
 * user, not from the entity, so a user must be logged in whenever these rows bind. Type 0 rows of
 * the same entity go to UserLetterOtherAdapter.
 */
package com.sj4399.mcpetool.app.ui.adapter.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconTextView;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;

import rx.functions.Action1;

public class UserLetterMeAdapter extends BaseItemDelegate<DisplayItem> {
    public UserLetterMeAdapter(Context context, int res) {
        super(context, res);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_user_letter_me;
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        // Only type 1 matches here. Type 0 goes to UserLetterOtherAdapter, and any other type
        // matches neither delegate.
        return item instanceof UserLetterDetailEntity && ((UserLetterDetailEntity) item).getType() == 1;
    }

    @Override
    public void convert(final DisplayItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        UserLetterDetailEntity entity = (UserLetterDetailEntity) item;
        ImageView iconMe = (ImageView) holder.getView(R.id.image_user_letter_icon_me);
        EmojiconTextView mTextMeLetter = (EmojiconTextView) holder.getView(R.id.tv_item_user_letter_content_me);
        ImageView mImageSending = (ImageView) holder.getView(R.id.img_user_letter_send_state_sending);
        ImageView mImageSendFail = (ImageView) holder.getView(R.id.img_user_letter_send_state_fail);
        // The sending image's drawable must be an AnimationDrawable, or this cast throws. The same
        // instance is started or stopped below.
        final AnimationDrawable ad = (AnimationDrawable) mImageSending.getDrawable();


        mTextMeLetter.setText(entity.getContent());
        // The current user is read on every bind. If getUserInfo returned null, the getUserId call
        // would throw.
        final UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
        String url = TimeFormatUtils.buildImageUrl(userInfo.getUserId());
        ImageLoaderFactory.create(context).displayHeadPortrait(iconMe, url);
        ViewClickUtils.setClickListener(iconMe, new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openPersonHome((Activity) context, userInfo.getUserId(), userInfo.getUserName());
            }
        });
        // A sync state of 0 means sending: the spinner shows and animates and the fail icon is
        // hidden. A state of 2 shows the fail icon. Any other value counts as sent and hides both
        // icons. Stopping the animation in each non-sending branch keeps a recycled holder from
        // still animating for an earlier sending row.
        if (entity.getSyncState() == 0) {
            mImageSending.setVisibility(View.VISIBLE);
            mImageSendFail.setVisibility(View.GONE);
            ad.start();
        } else if (entity.getSyncState() == 2) {// 数据同步失败
            mImageSending.setVisibility(View.GONE);
            mImageSendFail.setVisibility(View.VISIBLE);
            ad.stop();
        } else {//数据同步成功
            mImageSending.setVisibility(View.GONE);
            mImageSendFail.setVisibility(View.GONE);
            ad.stop();
        }
    }
}
