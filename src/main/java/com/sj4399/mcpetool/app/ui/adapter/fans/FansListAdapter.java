/*
 * Binds one row of a fans list: the name, an avatar loaded from a URL built from the user id, a
 * follow button with its caption, a letter shortcut and a flag icon. The logged-in user's own row
 * hides the follow button, the caption and the letter shortcut. Every other row maps the follow
 * status string to an icon and caption. Taps on the follow area go through bindItemClick, while
 * the letter tap opens the letter screen with the row's user id and name, casting the context to
 * Activity.
 */
package com.sj4399.mcpetool.app.ui.adapter.fans;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.FansEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.account.LoginServiceProvider;

public class FansListAdapter extends BaseItemDelegate<FansEntity> {
    public FansListAdapter(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_fans_list;
    }

    @Override
    public boolean isForViewType(FansEntity DisplayItem, int position) {
        // Always true, so this delegate accepts every FansEntity at every position.
        return true;
    }

    @Override
    public void convert(final FansEntity item, final int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        TextView textName = holder.getView(R.id.tv_fans_list_name);
        ImageView imgIcon = holder.getView(R.id.img_fans_list_icon);
        Button imgFollow = holder.getView(R.id.btn_fans_list_follow);
        final TextView tvFollowHint = holder.getView(R.id.tv_fans_list_follow);
        LinearLayout llFollow = holder.getView(R.id.ll_fans_list_follow);
        ImageView imgFlag = holder.getView(R.id.img_fans_list_flag);

        final TextView tvLetter = holder.getView(R.id.tv_fans_list_letter);
        textName.setText(item.getUserName());
        String headImg = TimeFormatUtils.buildImageUrl(item.getUserId());
        ImageLoaderFactory.create(context).displayPlaceholder(imgIcon, headImg);

        tvLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openUserLetter((Activity) context, item.getUserId(), item.getUserName());
            }
        });

        UserInfoEntitiy loginInfo = LoginServiceProvider.getInstance().getUserInfo();
        // The row counts as the viewer's own only when the logged-in user id equals the row's id
        // as a string. When nobody is logged in, every row shows the follow controls.
        if (loginInfo != null && loginInfo.getUserId().equals(item.getUserId())) {
            imgFollow.setVisibility(View.GONE);
            tvFollowHint.setVisibility(View.GONE);
            tvLetter.setVisibility(View.GONE);

        } else {
            imgFollow.setVisibility(View.VISIBLE);
            tvFollowHint.setVisibility(View.VISIBLE);
            tvLetter.setVisibility(View.VISIBLE);
            String follow = item.getFollowStatus();
            // A missing status is shown like "-1" and "1": the plain follow icon with the add_care
            // caption.
            if (follow == null) {
                imgFollow.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.icon_user_follow));
                tvFollowHint.setText(ResourceUtils.getString(R.string.add_care));
            } else {
                // "0" shows icon_followed with had_care, and "2" shows icon_follow_m with
                // care_ecah. Any other string matches no case, so the button and caption keep
                // whatever the reused view last displayed.
                switch (follow) {
                    case "-1":
                        imgFollow.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.icon_user_follow));
                        tvFollowHint.setText(ResourceUtils.getString(R.string.add_care));
                        break;
                    case "0":
                        imgFollow.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.icon_followed));
                        tvFollowHint.setText(ResourceUtils.getString(R.string.had_care));
                        break;
                    case "1":
                        imgFollow.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.icon_user_follow));
                        tvFollowHint.setText(ResourceUtils.getString(R.string.add_care));
                        break;
                    case "2":
                        imgFollow.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.icon_follow_m));
                        tvFollowHint.setText(ResourceUtils.getString(R.string.care_ecah));
                        break;

                }
            }
        }
        // The flag icon shows only when the flag is exactly "0", and a null or any other value
        // hides it. Both branches run, so reused rows are reset.
        if (item.getFlag() == null || !item.getFlag().equals("0")) {
            imgFlag.setVisibility(View.GONE);
        } else {
            imgFlag.setVisibility(View.VISIBLE);
        }
        // Taps on the whole follow area go to the base delegate's bindItemClick with this row's
        // item and position.
        bindItemClick(llFollow, item, position);
    }

}
