/*
 * Shows a resource's comments as a paged list with pull-to-refresh turned off. loadComments
 * creates a CommentPagePresenter for a URL. That presenter hands back the first page through
 * setData, which replaces the list, and later pages through appendData, which onLoadMore requests.
 * A bus subscription made in initData inserts each newly posted comment at the top of items and
 * redraws the whole list.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.presenter.impl.CommentPagePresenter;
import com.sj4399.mcpetool.app.view.FeaturedItemsCallback;
import com.sj4399.mcpetool.app.ui.adapter.BannerDividerAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;
import com.sj4399.mcpetool.event.ExtrasHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class ResourceDetailCommentFragment extends AbsRrefreshMoreFragment implements FeaturedItemsCallback {
    /**
     * Mirrors the adapter's content so a locally added comment can be inserted at index 0 and the
     * full list pushed back. setItems replaces this reference with the list it receives.
     */
    List<DisplayItem> items = new ArrayList<>();
    CommentContract presenter;
    private BannerDividerAdapter commentAdapter;

    private String resourceInfo;

    @Override
    public void appendData(List<DisplayItem> data) {
        showItems((List<DisplayItem>) data);
    }

    @Override
    public void setData(List<DisplayItem> data) {
        setItems((List<DisplayItem>) data);
    }

    public static ResourceDetailCommentFragment newInstance(String resourceInfo) {
        ResourceDetailCommentFragment fragment = new ResourceDetailCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_resource_detail_info", resourceInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value was stored with putString and is read back through getSerializable; a String
        // is Serializable, so it returns unchanged. If the fragment was made without newInstance,
        // getArguments is null and this throws.
        resourceInfo = (String) getArguments().getSerializable("extra_resource_detail_info");
    }

    @Override
    protected void initViews(View parent) {
        super.initViews(parent);
        // The list loads only through presenter.refresh and load-more, never by a pull gesture.
        setRefreshEnabled(false);
        mRecyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        mRecyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(getActivity(), 65.0F));
        // This relies on commentAdapter already having been created by initPrepare. The adapter
        // supplies the divider's paint and margins.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .paintProvider(commentAdapter)
                .marginProvider(commentAdapter).build());
        // presenter is still null if loadComments has not run. In that case loadComments calls
        // refresh itself once the view exists.
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        commentAdapter = new BannerDividerAdapter(mRecyclerView, getActivity());
        return commentAdapter;
    }

    public void setItems(List<DisplayItem> data) {
        items = data;
        // Replaces both the local list and the adapter's data. Any comment inserted earlier is
        // dropped unless the new data already contains it.
        adapter.setData(items);
    }

    /**
     * Appends a page to the adapter and to items, so a locally prepended comment keeps every page.
     */
    public void showItems(List<DisplayItem> data) {
        // Adds the same page to items and to the adapter, so both keep one order.
        items.addAll(data);
        adapter.addData(data);
    }

    @Override
    public void onLoadMore() {
        // Needs loadComments to have set presenter; a load-more request before that throws
        // NullPointerException.
        presenter.loadNextPage();
    }

    @Override
    protected boolean hasItemDivider() {
        return false;
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }


    @Override
    protected void initData() {
        // The raw Action1 receives an Object, so each event is cast to ExtrasHolder. Any other
        // type posted to this subscription fails the cast.
        Subscription s = EventBus.getInstance().subscribe(ExtrasHolder.class, new Action1() {
            @Override
            public void call(Object s) {
                onEvent((ExtrasHolder) s);
            }

            public void onEvent(ExtrasHolder extraHolder) {
                Map<String, String> extras = extraHolder.getExtras();
                CommentListEntity.CommentItemEntity item = new CommentListEntity.CommentItemEntity();
                item.setUid(extras.get("uid"));
                item.setUsername(extras.get("username"));
                // The user agent comes from this device's Build.MODEL, not from the event's
                // extras.
                item.setUserAgent(Build.MODEL);
                item.setComment(extras.get("comment"));
                // The time is a fixed display string, not a timestamp taken from the event.
                item.setTimeu("刚刚");
                // Index 0 puts the newest comment first. Example: with two comments loaded, one
                // posted comment leaves items holding three, the new one at position 0, and the
                // whole list is pushed and redrawn.
                items.add(0, item);
                adapter.setData(items);
                adapter.notifyDataSetChanged();
            }
        });
        subscriptions.add(s);
    }

    public void loadComments(String url) {
        // Each call builds a new presenter. Any earlier one is simply replaced. The detail can
        // arrive before the pager has made this page's view; the list then loads in initViews.
        presenter = new CommentPagePresenter(this, url);
        if (getView() != null) {
            presenter.refresh();
        }
    }
}
