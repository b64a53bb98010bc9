/*
 * Extends the base adapter with extra rows placed after the data items, starting with a load-more
 * footer, and gets data-row types, holders and binding from an ItemDelegateManager. Position
 * data.size()+i maps to headerFooterViews[i], and that view's hashCode serves as its view type so
 * onCreateHolder can find it again. A scroll listener tracks the last visible position; when
 * scrolling stops on the last row with load-more enabled, a listener set and no load running, it
 * sets loading and calls onLoadMore. The caller then calls resetLoading and one of
 * setLoadMoreEnabled, setNoMore or setLoadError, and loadState decides what the footer shows each
 * time it is bound.
 */
package com.sj4399.comm.library.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.comm.library.recycler.delegate.ItemDelegateManager;
import com.sj4399.comm.library.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载更多
 */
public abstract class LoadMoreRecyclerAdapter<T> extends BaseRecyclerAdapter {
    /**
     * 加载状态：0 未开启，1 加载中，2 没有更多，4 加载失败
     */
    protected int loadState = 0;
    /**
     * True from the moment onLoadMore is fired until resetLoading; while it is true the scroll
     * listener fires no further load, and no state setter clears it.
     */
    protected boolean loading = false;
    protected ItemDelegateManager<T> delegateManager = new ItemDelegateManager<>();
    /**
     * Gates only the scroll trigger; setNoMore and setLoadError clear it.
     */
    private boolean loadMoreEnabled = false;
    /**
     * Extra rows shown after all data items, in list order; the footer added in the constructor is
     * always the first.
     */
    public List<HeaderFooterItemView> headerFooterViews = new ArrayList<>(1);

    private LoadMoreListener loadMoreListener;

    public LoadMoreRecyclerAdapter(RecyclerView recyclerView, Context context, List<T> data) {
        super(context, data);
        if (recyclerView != null) {
            // With a null RecyclerView no scroll listener is attached, so scrolling never triggers
            // onLoadMore.
            recyclerView.addOnScrollListener(new LoadMoreScrollListener());
        }
        addHeaderFooterView(new LoadMoreView(context));
    }

    @Override
    public int getItemCount() {
        // With the footer present the count is always at least data.size()+1, even for an empty
        // list.
        return data.size() + headerFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerFooterViews.size() != 0) {
            // With 10 items and one footer, position 10 gives i=0 and the footer's hashCode, while
            // position 9 gives i=-1 and falls through to the delegates.
            int i = position - data.size();
            if (i >= 0) {
                return headerFooterViews.get(i).hashCode();
            }
        }
        // The base class is raw, so data holds Object and the item is cast back to T.
        return delegateManager.getItemViewType((T) data.get(position), position);
    }

    @Override
    public RecyclerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = createHeaderFooterView(parent, viewType);
        // A view type equal to an extra row's hashCode gets that row's view; any other type is
        // built by the delegate manager.
        return view != null ? new RecyclerViewHolder(view) : delegateManager.createViewHolder(parent, viewType);
    }

    public View createHeaderFooterView(ViewGroup parent, int viewType) {
        for (HeaderFooterItemView view : headerFooterViews) {
            if (view.hashCode() == viewType) {
                return view.createView(parent);
            }
        }
        return null;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, final int position) {
        // Uses the same split as getItemViewType; extra rows only get bindView and no click
        // listeners.
        holder.itemView.setTag(position);
        int i = position - data.size();
        if (headerFooterViews.size() != 0 && i >= 0) {
            headerFooterViews.get(i).bindView(holder.itemView);
        } else {
            final T item = (T) data.get(position);
            delegateManager.convert(item, position, holder);
            bindItemClick(holder, (T) item, position);
        }
    }

    /**
     * Unlike the base version, both listeners here report the position captured at bind time.
     */
    @Override
    protected void bindItemClick(RecyclerViewHolder holder, final Object item, final int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, (T) item, position);
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(v, (T) item, position);
                    return true;
                }
            });
        }
    }

    /**
     * Not used here: onCreateHolder and onBindHolder are overridden to go through the
     * delegates and footer views.
     */
    @Override
    public void convert(RecyclerViewHolder holder, Object o, int position) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Rows added here follow the footer, so they appear after it at the bottom of the list.
     */
    public void addHeaderFooterView(HeaderFooterItemView itemView) {
        if (itemView == null) {
            throw new NullPointerException("ItemView can't be null");
        } else {
            headerFooterViews.add(itemView);
        }
    }

    /**
     * A full refresh rebinds the footer, which makes updateState read the new value.
     */
    public void setLoadState(int newState) {
        loadState = newState;
        notifyDataSetChanged();
    }

    /**
     * Enabling shows the loading state (1) and disabling hides the footer (0); neither clears
     * loading.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        if (this.loadMoreEnabled) {
            setLoadState(1);
        } else {
            setLoadState(0);
        }
    }

    /**
     * Stops the scroll trigger and shows the no-more state (2) until setLoadMoreEnabled(true) is
     * called.
     */
    public void setNoMore() {
        this.loadMoreEnabled = false;
        setLoadState(2);
    }

    /**
     * Stops the scroll trigger and shows the error state (4), whose click handler offers a retry.
     */
    public void setLoadError() {
        this.loadMoreEnabled = false;
        setLoadState(4);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void resetLoading() {
        this.loading = false;
    }

    public interface HeaderFooterItemView {
        View createView(ViewGroup parent);

        void bindView(View view);
    }

    /**
     * Builds one LoadMoreFooterView in its constructor and hands out that same instance from
     * createView every time.
     */
    private class LoadMoreView implements HeaderFooterItemView {
        LoadMoreFooterView loadMoreView;

        public LoadMoreView(Context context) {
            loadMoreView = new LoadMoreFooterView(context);
        }

        @Override
        public View createView(ViewGroup parent) {
            return loadMoreView;
        }

        @Override
        public void bindView(View itemView) {
            updateState();
        }

        private void updateState() {
            // 0 hides, 1 loading, 2 no more, 3 idle, 4 error; no setter in this class uses 3, so
            // only setLoadState(3) reaches it.
            switch (loadState) {
                case 0:
                    loadMoreView.hideFooter();
                    break;
                case 1:
                    loadMoreView.showLoading();
                    break;
                case 2:
                    loadMoreView.showNoMore();
                    break;
                case 3:
                    loadMoreView.showIdle();
                    break;
                case 4:
                    loadMoreView.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A retry only happens with a listener set; it switches to the loading
                            // state and sets loading before calling onLoadMore, so the scroll
                            // listener cannot start a second load meanwhile.
                            if (loadMoreListener != null) {
                                setLoadMoreEnabled(true);
                                loading = true;
                                loadMoreListener.onLoadMore();
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        protected int lastVisiblePosition;
        protected int layoutType;
        protected int[] lastPositions;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Fires only when the last extra row is visible at rest: with 10 items and one
                // footer the count is 11, a visible footer at 10 gives 10+1=11 and triggers, while
                // a last visible item at 9 gives 10 and does not.
                if (lastVisiblePosition + headerFooterViews.size() == LoadMoreRecyclerAdapter.this.getItemCount() && loadMoreListener != null && !loading
                        && loadMoreEnabled) {
                    loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The layout manager is checked on every scroll, and any other kind throws
            // RuntimeException on the first scroll.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                layoutType = 0;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutType = 1;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutType = 2;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are "
                                + "LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
            switch (layoutType) {
                case 0:
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    break;
                case 1:
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    break;
                case 2:
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // A staggered grid reports one last visible position per span, and the largest
                    // is used; spans [8, 10] give 10.
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    lastVisiblePosition = findMax(lastPositions);
                    break;
            }
        }

        private int findMax(int[] lastPositions) {
            int max = lastPositions[0];
            for (int value : lastPositions) {
                if (value > max) {
                    max = value;
                }
            }
            return max;
        }
    }

    /**
     * Counts the extra rows, the footer included, so callers can tell data positions from extra
     * ones.
     */
    public int getHeaderFooterCount() {
        return headerFooterViews.size();
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
