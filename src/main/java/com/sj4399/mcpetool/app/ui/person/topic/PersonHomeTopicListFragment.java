/*
 * Shows one user's forum topics in a list that can be refreshed and paged. newInstance stores the
 * user id in the fragment arguments. initViews reads the id back, builds a ForumPostPresenter for
 * it and makes item clicks open the topic details screen. Refresh and load-more call the
 * presenter's refresh and loadNextPage. Lists arriving through setData replace the adapter's
 * items, and lists arriving through appendData extend them. initViews must run before any refresh,
 * because onRefresh and onLoadMore use the presenter it creates.
 */
package com.sj4399.mcpetool.app.ui.person.topic;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.contract.TopicFeedPresenter;
import com.sj4399.mcpetool.app.presenter.impl.ForumPostPresenter;
import com.sj4399.mcpetool.app.ui.adapter.DisplayItemSimpleAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.view.BannerItemsCallback;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

import java.util.List;

/**
 * 介绍：话题列表页实现类
 */
public class PersonHomeTopicListFragment extends AbsRrefreshMoreFragment
        implements BannerItemsCallback {
    /**
     * Read from the "extra_user_id" argument in initViews and null until then; it may also stay
     * null if the argument held null.
     */
    protected String userId = null;
    /**
     * Created in initViews; onRefresh and onLoadMore dereference it, so calling either one earlier
     * throws NullPointerException.
     */
    protected TopicFeedPresenter presenter;

    @Override
    protected boolean hasItemDivider() {
        return true;
    }

    @Override
    public void setData(List topics) {
        // The raw List is cast without a check, so elements that are not DisplayItem only fail
        // later, when the adapter reads them.
        replaceTopics((List<DisplayItem>) topics);
    }

    @Override
    public void appendData(List topics) {
        appendTopics((List<DisplayItem>) topics);
    }

    /**
     * The key here must match the one read in initViews; a null uid is stored and later passed to
     * the presenter.
     */
    public static PersonHomeTopicListFragment newInstance(String uid) {
        PersonHomeTopicListFragment fragment = new PersonHomeTopicListFragment();
        Bundle args = new Bundle();
        args.putString("extra_user_id", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // getArguments() is null when the fragment was built without newInstance, and this line
        // then throws.
        userId = getArguments().getString("extra_user_id");
        presenter = new ForumPostPresenter(this, userId);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Every clicked item must be a TopicDetailSub, or this cast throws
                // ClassCastException.
                TopicDetailSub item = (TopicDetailSub) data;
                ActivityLauncher.openTopicDetails(getActivity(), item.getTagId(), item.getTid());
            }
        });
        // The top padding is 10 dp and the bottom 45 dp, both converted to pixels.
        mRecyclerView
                .setPadding(0, com.sj4399.comm.library.utils.DensityUtils.dp2px(getActivity(), 10), 0,
                        com.sj4399.comm.library.utils.DensityUtils.dp2px(getActivity(), 45));
    }

    @Override
    protected void initViewAndData() {
        LogUtils.debug("PersonHomeTopicListFragment", "onLazyLoadData");
        // Loading starts with a refresh, which asks the presenter for the first page.
        onRefresh();
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // Supplies the list adapter, built on mRecyclerView and the hosting activity, which
        // replaceTopics and appendTopics later fill.
        return new DisplayItemSimpleAdapter(this.mRecyclerView, getActivity());
    }

    public void replaceTopics(final List<DisplayItem> topics) {
        adapter.setData(topics);
    }

    public void appendTopics(final List<DisplayItem> topics) {
        adapter.addData(topics);
    }


    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }
}
