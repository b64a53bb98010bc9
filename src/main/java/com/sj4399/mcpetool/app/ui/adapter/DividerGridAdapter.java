/*
 * Adapts a DisplayItem list through four news delegates (banner, section, home, strategy) and
 * decides, per adapter position, the divider start inset and whether a divider is drawn. The
 * position rules are hard-coded, so reordering or adding rows shifts which items get insets.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.comm.library.recycler.decorations.FlexibleDividerDecoration;
import com.sj4399.comm.library.recycler.decorations.MarginDividerDecoration;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.news.NewsBannerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.news.NewsHomeAdapter;
import com.sj4399.mcpetool.app.ui.adapter.news.NewsSectionAdapter;
import com.sj4399.mcpetool.app.ui.adapter.news.NewsStrategyAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

/**
 * Divider margins and the shouldHideDivider result depend only on fixed positions, so they follow the delegate
 * order of this screen.
 */
public class DividerGridAdapter extends BaseListAdapter<DisplayItem>
        implements FlexibleDividerDecoration.VisibilityProvider, MarginDividerDecoration.MarginProvider {
    public DividerGridAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new NewsBannerAdapter(context, 2));
        delegateManager.addDelegate(new NewsSectionAdapter(context, 0));
        delegateManager.addDelegate(new NewsHomeAdapter(context, 1));
        delegateManager.addDelegate(new NewsStrategyAdapter(context, 3));
    }

    @Override
    public int getStartMargin(int position, RecyclerView parent) {
        // Positions 0 to 5 and 9 to 11 get a start inset of 30, the rest 0; for example position 7
        // gives 0 and position 10 gives 30. The value is not density-converted.
        if (position < 6 || (position > 8 && position < 12)) {
            return 30;
        } else {
            return 0;
        }
    }

    @Override
    public int getEndMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {

        // Dividers are hidden for positions 0, 1 and 7 only; from position 2 onward every divider
        // shows except the one at 7.
        if (position < 2 || position == 7) {
            return true;
        } else {
            return false;
        }

    }
}
