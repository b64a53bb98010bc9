/*
 * Renders a forum board row on the home list: board name, a total-topic line with the number
 * colored, and an icon with a placeholder. isForViewType accepts only ForumHomeItemEntity, so the
 * cast in convert holds when the adapter dispatches by that check.
 */
package com.sj4399.mcpetool.app.ui.adapter.home;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ForumHomeItemEntity;

/**
 * <p/>
 * <p/>
 * <p/>
 * item of home forum
 * <p/>
 * mc4399_item_forum_home.xml
 */

public class ForumHomeDelegate extends BaseItemDelegate<DisplayItem> {

    public ForumHomeDelegate(Context context, int downloadBtnId) {
        super(context, downloadBtnId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_forum_home;
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        // Only forum board items use this row layout.
        return item instanceof ForumHomeItemEntity;
    }

    @Override
    public void convert(DisplayItem t, int position, RecyclerViewHolder holder) {
        super.convert(t, position, holder);
        ForumHomeItemEntity entity = (ForumHomeItemEntity) t;

        holder.setText2(R.id.text_forum_home_item_title, entity.getTagname());
        // 总话题数
        TextView tv_topic_num = (TextView) holder.getView(R.id.text_forum_home_item_topic_num);
        // "总话题: " takes five characters, so in "总话题: 1184" (length 9) a span from 4 to 9 colors
        // the space and the digits "1184".
        String str =  String.format("总话题: %s",entity.getNumThreadTotal());
        SpannableString span = new SpannableString(str);
        span.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_download_pending)),
                4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置数字颜色
        tv_topic_num.setText(span);// 设置位 总话题: 1184

        ImageView iv_item_icon = (ImageView) holder.getView(R.id.image_forum_home_item);
        ImageLoaderFactory.create(context)
                .displayPlaceholder(iv_item_icon,entity.getIcon());
    }
}
