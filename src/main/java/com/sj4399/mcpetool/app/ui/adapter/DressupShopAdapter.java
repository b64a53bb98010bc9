/*
 * Lays out dressup shop DisplayItem rows, with header and portrait delegates, and serves the shop
 * list's divider decoration. When attached to a grid, it makes header rows and any type above 1
 * fill the whole row, while type-1 portraits take one span each. The same object supplies the
 * divider paint, hides the divider at position 0 and gives 16 dp side margins.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sj4399.comm.library.recycler.decorations.FlexibleDividerDecoration;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.dressup.DressupPortraitAdapter;
import com.sj4399.mcpetool.app.ui.adapter.dressup.ShopDecorationHeaderAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class DressupShopAdapter extends BaseListAdapter<DisplayItem>
        implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider,
        com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration.MarginProvider
{

    public DressupShopAdapter(RecyclerView recyclerView, Context ctx)
    {
        super(recyclerView, ctx, null);
        // The span lookup in onAttachedToRecyclerView tests for the ints 0 and 1. Renumbering these
        // delegates changes which rows take the full width.
        delegateManager.addDelegate(new ShopDecorationHeaderAdapter(ctx, 0));
        delegateManager.addDelegate(new DressupPortraitAdapter(ctx, 1));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view)
    {
        // The span lookup is installed only if the RecyclerView already has a GridLayoutManager
        // when the adapter is attached; with any other layout manager, or none, nothing is set.
        super.onAttachedToRecyclerView(view);
        RecyclerView.LayoutManager lm = view.getLayoutManager();
        if (lm instanceof GridLayoutManager)
        {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            // header (type 0) and types above 1 take the full row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
            {
                @Override
                public int getSpanSize(int position)
                {
                    LogUtils.log("DressupShopAdapter", "position=" + position + ";viewType=" + getItemViewType(position));
                    // Example with a span count of 3: type 0 returns 3, type 1 returns 1 (three
                    // portraits per row), and type 2 returns 3. The method logs on every call and
                    // calls getItemViewType twice.
                    return (getItemViewType(position) == 0 || getItemViewType(position) > 1) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent)
    {
        // A new Paint is built on every call with a 1 px stroke in the skin-icon white colour.
        Paint paint = new Paint();
        paint.setColor(ResourceUtils.getColor(R.color.bg_skin_icon_white));
        paint.setStrokeWidth(1.0f);
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent)
    {
        // Only the divider at position 0 is hidden.
        return position == 0;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent)
    {
        // Converted from 16 dp each time, so the margin follows the screen density of the
        // adapter's context.
        return DensityUtils.dpToPx(context, 16);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent)
    {
        // Returns the same 16 dp value as dividerLeftMargin(int, RecyclerView).
        return DensityUtils.dpToPx(context, 16);
    }
}
