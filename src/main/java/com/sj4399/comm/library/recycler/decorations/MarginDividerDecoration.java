package com.sj4399.comm.library.recycler.decorations;

import android.support.v7.widget.RecyclerView;

/**
 * The divider margins under their plain names; HorizontalDividerItemDecoration.Builder takes
 * this provider as well as HorizontalDividerItemDecoration.MarginProvider.
 */
public final class MarginDividerDecoration {

    private MarginDividerDecoration() {
    }

    public interface MarginProvider {
        int getStartMargin(int position, RecyclerView parent);

        int getEndMargin(int position, RecyclerView parent);
    }
}
