/*
 * Feeds a RecyclerView list of DisplayItem rows through two delegates, comment and reply, and also
 * serves as the paint and margin source for the flexible divider decorations. Margins are the same
 * for every position and ignore the parent.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.sj4399.comm.library.recycler.decorations.FlexibleDividerDecoration;
import com.sj4399.comm.library.recycler.decorations.MarginDividerDecoration;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.comment.CommentListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.comment.ReplyListAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

/**
 * Dividers are inset 17dp at both ends and drawn with the Paint from dividerPaint.
 */
public class BannerDividerAdapter extends BaseListAdapter<DisplayItem>
        implements FlexibleDividerDecoration.PaintProvider, MarginDividerDecoration.MarginProvider {

    public BannerDividerAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new CommentListAdapter(context, 0));
        delegateManager.addDelegate(new ReplyListAdapter(context, 1));
    }

    @Override
    public int getStartMargin(int position, RecyclerView parent) {
        // Converted on each call through DensityUtils, so the pixel inset follows the context's
        // screen density.
        return DensityUtils.dp2px(context, 17.0F);
    }

    @Override
    public int getEndMargin(int position, RecyclerView parent) {
        return DensityUtils.dp2px(context, 17.0F);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A new Paint is built on every call, so no paint state is shared between divider
        // positions; the color comes from the banner color resource and the stroke width is 1
        // pixel.
        Paint paint = new Paint();
        paint.setColor(ResourceUtils.getColor(R.color.color_default_banner));
        paint.setStrokeWidth(1);
        return paint;
    }
}
