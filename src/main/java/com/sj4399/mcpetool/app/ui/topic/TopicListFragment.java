/*
 * Shows one page of a circle's topics, filtered by kind id, as a list that can refresh and load
 * more. newInstance stores the tag and kind ids in the arguments. initViews reads them back,
 * builds a ForumTopicPresenter with this fragment as callback and calls loadTopicsAndTags.
 * Refreshing and loading the next page go through that presenter, and setData and appendData
 * replace or extend the adapter's items. Event bus messages can redraw, reload or scroll the list.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.contract.TopicFeedPresenter;
import com.sj4399.mcpetool.app.presenter.impl.ForumTopicPresenter;
import com.sj4399.mcpetool.app.ui.adapter.DisplayItemAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.view.RecommendItemsCallback;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;
import com.sj4399.mcpetool.event.RefreshTopicEvent;
import com.sj4399.mcpetool.event.ScrollToTopEvent;
import com.sj4399.mcpetool.event.DataChangedEvent;

import java.util.List;

import rx.Observer;
import rx.functions.Action1;

public class TopicListFragment extends AbsRrefreshMoreFragment implements RecommendItemsCallback {
    private String         forumTagId;
    private String         kindId;

    TopicFeedPresenter     presenter;

    @Override
    public void appendData(List<DisplayItem> o) {
        appendItems((List<DisplayItem>)o);
    }

    @Override
    public void setData(List<DisplayItem> o) {
        replaceItems((List<DisplayItem>)o);
    }

    /**
     * The activity passes an empty kindId for its "全部" page. initViews reads both values back,
     * defaulting to "" if absent.
     */
    public static TopicListFragment newInstance(String tagId, String kindId) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_forum_tag_id", tagId);
        bundle.putString("extra_forum_kind_id", kindId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        forumTagId = getArguments().getString("extra_forum_tag_id", "");
        kindId = getArguments().getString("extra_forum_kind_id", "");
        presenter = new ForumTopicPresenter(this, forumTagId, kindId);
        // Only TopicDetailSub items open a detail screen, using the tag id and the item's tid;
        // clicks on other display items do nothing.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                if (item instanceof TopicDetailSub) {
                    ActivityLauncher.openTopicDetails(getActivity(), forumTagId, ((TopicDetailSub) item).getTid());
                }
            }
        });

        ((ForumTopicPresenter) presenter).loadTopicsAndTags();
    }

    @Override
    public com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter initPrepare() {
        return new DisplayItemAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected void initData() {
        // DataChangedEvent redraws the current items without reloading. RefreshTopicEvent reloads
        // through onRefresh, and ScrollToTopEvent, posted by the activity's top button, scrolls to
        // the first item. Each fragment makes its own subscriptions, so one event reaches every
        // live page.
        subscriptions.add(EventBus.getInstance().subscribe(DataChangedEvent.class, new Observer() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                onDataChanged((DataChangedEvent)o);
            }

            public void onDataChanged(DataChangedEvent event) {
                adapter.notifyDataSetChanged();
            }
        }));

        subscriptions.add(EventBus.getInstance().subscribe(RefreshTopicEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onRefreshEvent((RefreshTopicEvent)o);
            }

            public void onRefreshEvent(RefreshTopicEvent event) {
                onRefresh();
            }
        }));

        subscriptions.add(EventBus.getInstance().subscribe(ScrollToTopEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onScrollToTop((ScrollToTopEvent)o);
            }

            public void onScrollToTop(ScrollToTopEvent event) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh, RefreshTopicEvent and initViewAndData all arrive here, so each of them
        // reloads through presenter.refresh.
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }

    /**
     * setData replaces the adapter's items; appendItems below adds to them instead, for loaded
     * next pages.
     */
    public void replaceItems(List<DisplayItem> items) {
        adapter.setData(items);
    }

    public void appendItems(List<DisplayItem> items) {
        adapter.addData(items);
    }

    @Override
    protected void initViewAndData() {
        onRefresh();
    }

    @Override
    protected boolean hasItemDivider() {
        return true;
    }
}
