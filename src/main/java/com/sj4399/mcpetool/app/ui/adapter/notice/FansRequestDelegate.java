/*
 * Renders a follower request row: nickname, avatar, date, a follow button whose text and
 * background depend on the relation type, and a new marker. The click is bound to the follow
 * button only, not to the whole row.
 */
package com.sj4399.mcpetool.app.ui.adapter.notice;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.LetterEntity;

/**
 * 粉丝请求
 */
public class FansRequestDelegate extends
        BaseItemDelegate<LetterEntity> {
    public FansRequestDelegate(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_fans_request_list;
    }

    @Override
    public boolean isForViewType(LetterEntity item, int position) {
        // Accepts every LetterEntity.
        return true;
    }

    @Override
    public void convert(LetterEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);

        TextView userName = (TextView) holder
                .getView(R.id.tv_fans_request_name);
        ImageView headIcon = (ImageView) holder
                .getView(R.id.img_fans_request_icon);
        Button addFans = (Button) holder.getView(R.id.btn_fans_request_add);
        TextView dateView = (TextView) holder.getView(R.id.tv_fans_request_date);
        ImageView newView = (ImageView) holder
                .getView(R.id.img_fans_request_new);

        userName.setText(item.getNickName());
        // The avatar URL is built from the user id by TimeFormatUtils.buildImageUrl.
        String imgUrl = TimeFormatUtils.buildImageUrl(item.getUserId());
        ImageLoaderFactory.create(context).displayHeadPortrait(headIcon, imgUrl);
        dateView.setText(item.getDate());
        // Type "2" and type "0" both get the gray background with their own fixed text. Any other
        // type, including null, gets the blue background and the follow text.
        if ("2".equals(item.getType())) {
            addFans.setBackgroundResource(R.drawable.bg_btn_download_gray);
            addFans.setText("互相关注");
        } else if ("0".equals(item.getType())) {
            addFans.setBackgroundResource(R.drawable.bg_btn_download_gray);
            addFans.setText("已关注");
        } else {
            addFans.setBackgroundResource(R.drawable.bg_btn_download_blue);
            addFans.setText("关注");
        }

        // The marker shows only for status "0". A null status throws NullPointerException.
        newView.setVisibility(
                item.getStatus().equals("0") ? View.VISIBLE : View.GONE);

        // The item click goes on the follow button, with the item and its position.
        bindItemClick(addFans, item, position);
    }
}
