/*
 * Drives LoadMoreRecyclerAdapter under Robolectric with one plain text-row delegate, and checks
 * the footer it appends after the data rows. One test binds the footer by hand after each state
 * change and reads its text, spinner visibility and click. The other lays the list out at real
 * sizes and scrolls, counting how often the load-more listener fires.
 */
package com.sj4399.comm.library.recycler;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sj4399.comm.library.R;
import com.sj4399.comm.library.recycler.delegate.ItemViewDelegate;
import com.sj4399.comm.library.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadMoreRecyclerAdapterTest {
    /**
     * A fixed row height means the 200 px tall list shows exactly four rows, so the footer of a
     * 20-row list starts far out of view.
     */
    private static final int ROW_HEIGHT = 50;

    private Context context;
    private RecyclerView recyclerView;
    private int loadMoreCalls;

    static class RowAdapter extends LoadMoreRecyclerAdapter<String> {
        RowAdapter(RecyclerView recyclerView, Context context, List<String> data) {
            super(recyclerView, context, data);
            // A single delegate whose isForViewType accepts every item makes all data rows the
            // same type 0.
            delegateManager.addDelegate(new ItemViewDelegate<String>() {
                @Override
                public int getItemViewType() {
                    return 0;
                }

                @Override
                public RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
                    TextView row = new TextView(parent.getContext());
                    row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
                    return new RecyclerViewHolder(row);
                }

                @Override
                public void convert(String item, int position, RecyclerViewHolder holder) {
                    ((TextView) holder.itemView).setText(item);
                }

                @Override
                public boolean isForViewType(String item, int position) {
                    return true;
                }
            });
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadMoreCalls = 0;
    }

    private RowAdapter adapterWith(int rows) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < rows; i++) data.add("row " + i);
        RowAdapter adapter = new RowAdapter(recyclerView, context, data);
        adapter.setLoadMoreListener(new LoadMoreRecyclerAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreCalls++;
            }
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private LoadMoreFooterView bindFooter(RowAdapter adapter) {
        // The footer sits one past the data, so 3 rows put it at position 3.
        int footerPosition = adapter.getItemCount() - 1;
        // Creating and binding a fresh holder each time shows the footer as the adapter's current
        // state would draw it, without a layout pass.
        RecyclerViewHolder holder = (RecyclerViewHolder) adapter.onCreateViewHolder(
                new FrameLayout(context), adapter.getItemViewType(footerPosition));
        adapter.onBindViewHolder(holder, footerPosition);
        return (LoadMoreFooterView) holder.itemView;
    }

    private static String text(LoadMoreFooterView footer) {
        return ((TextView) footer.findViewById(R.id.iam_text_load_more)).getText().toString();
    }

    private static int progressVisibility(LoadMoreFooterView footer) {
        return footer.findViewById(R.id.iam_progress_load_more).getVisibility();
    }

    /** Lays the list out 200 px high (four rows) and lets it report a finished scroll. */
    private void scrollTo(int position) {
        recyclerView.scrollToPosition(position);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 200);
        // The layout reports onScrolled; a fling that is stopped reports onScrollStateChanged(IDLE).
        recyclerView.smoothScrollBy(0, 1);
        recyclerView.stopScroll();
    }

    @Test
    public void footerFollowsTheLoadStateAndRetriesFromTheErrorState() {
        RowAdapter adapter = adapterWith(3);
        // Three rows plus the footer, which is counted even while load more is off.
        assertEquals(4, adapter.getItemCount());

        LoadMoreFooterView footer = bindFooter(adapter);
        // With load more disabled, the footer stays in the list but is GONE.
        assertEquals(View.GONE, footer.getVisibility());

        adapter.setLoadMoreEnabled(true);
        footer = bindFooter(adapter);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // Enabling load more shows the footer with its spinner and the loading text.
        assertEquals(View.VISIBLE, progressVisibility(footer));
        assertEquals(context.getString(R.string.msg_load_more_loading), text(footer));

        adapter.setNoMore();
        footer = bindFooter(adapter);
        assertEquals(View.GONE, progressVisibility(footer));
        assertEquals(context.getString(R.string.msg_load_more_no_more), text(footer));

        adapter.setLoadError();
        footer = bindFooter(adapter);
        assertEquals(context.getString(R.string.msg_load_more_error), text(footer));
        // In the error state, clicking the footer calls onLoadMore once and switches the footer
        // back to loading.
        footer.performClick();
        assertEquals(1, loadMoreCalls);
        footer = bindFooter(adapter);
        assertEquals(context.getString(R.string.msg_load_more_loading), text(footer));
    }

    @Test
    public void loadsMoreOnceWhenTheFooterComesIntoViewAndOnlyWhileEnabled() {
        RowAdapter adapter = adapterWith(20);
        adapter.setLoadMoreEnabled(true);

        scrollTo(0);
        // At the top, rows 0 to 3 are shown and the footer at position 20 is off screen, so
        // nothing loads.
        assertEquals(0, loadMoreCalls);

        scrollTo(adapter.getItemCount() - 1);
        // Bringing the footer into view after a finished scroll calls onLoadMore exactly once.
        assertEquals(1, loadMoreCalls);

        // Still loading: reaching the end again asks for nothing until resetLoading.
        scrollTo(adapter.getItemCount() - 1);
        assertEquals(1, loadMoreCalls);

        adapter.resetLoading();
        // After resetLoading, setNoMore still blocks loading, so the count stays at 1.
        adapter.setNoMore();
        scrollTo(adapter.getItemCount() - 1);
        assertEquals(1, loadMoreCalls);
    }
}
