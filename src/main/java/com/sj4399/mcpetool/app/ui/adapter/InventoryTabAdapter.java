/*
 * Shows inventory tab DisplayItem rows through a title delegate (0) and a forum delegate (1), and
 * acts as the paint, visibility and margin provider for a horizontal divider decoration. Dividers
 * at positions 0, 2 and 3 are hidden, and the rest are drawn 1 px thick with 17 dp inset on both
 * sides.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.sj4399.comm.library.recycler.decorations.FlexibleDividerDecoration;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.home.ForumHomeDelegate;
import com.sj4399.mcpetool.app.ui.adapter.home.ResourceTitleDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class InventoryTabAdapter extends BaseListAdapter<DisplayItem>
        implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider,
        com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration.MarginProvider
{
    public InventoryTabAdapter(RecyclerView recyclerView, Context ctx)
    {
        super(recyclerView, ctx, null);
        delegateManager.addDelegate(new ResourceTitleDelegate(ctx, 0));
        delegateManager.addDelegate(new ForumHomeDelegate(ctx, 1));
    }

    @Override
    public int dividerLeftMargin(int i, RecyclerView recyclerView)
    {
        // Both margins use 17 dp, converted for the density of the adapter's context on every
        // call.
        return DensityUtils.dpToPx(context, 17);
    }

    @Override
    public int dividerRightMargin(int i, RecyclerView recyclerView)
    {
        return DensityUtils.dpToPx(context, 17);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent)
    {
        // Positions are fixed indexes, so inserting rows above them moves which dividers get
        // hidden. For example, position 1 and position 4 onward show a divider.
        return position == 0 || position == 2 || position == 3;
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent)
    {
        // A fresh Paint is built per call in the bg_inventory_tab_on colour.
        Paint paint = new Paint();
        paint.setColor(ResourceUtils.getColor(R.color.bg_inventory_tab_on));
        paint.setStrokeWidth(1);
        return paint;
    }

}
