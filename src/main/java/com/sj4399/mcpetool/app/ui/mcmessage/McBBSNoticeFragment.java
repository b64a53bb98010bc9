/*
 * Lists forum post notices and offers an edit mode for checking several notices and deleting them
 * together. The fragment keeps its own items list and a selectedItems subset. After each change,
 * refreshUi pushes them into the adapter and posts a SelectionChangedEvent. On each item, the
 * selected flag means edit mode is on and the expanded flag marks the item as checked. Outside
 * edit mode, a tap marks the notice read and opens its topic.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.contract.McBBSNoticePresenter;
import com.sj4399.mcpetool.app.presenter.impl.ForumTopicListPresenterImpl;
import com.sj4399.mcpetool.app.view.ForumPostListView;
import com.sj4399.mcpetool.app.ui.adapter.ForumAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.data.source.entities.forum.NoticeEntity;
import com.sj4399.mcpetool.event.MessageCountEvent;
import com.sj4399.mcpetool.event.AccountEvent;
import com.sj4399.mcpetool.event.SelectionChangedEvent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * MCBBS帖子的通知列表
 */
public class McBBSNoticeFragment extends AbsRrefreshMoreFragment implements ForumPostListView {

    public static McBBSNoticeFragment newInstance() {
        return new McBBSNoticeFragment();
    }

    /**
     * While this is true, taps toggle an item's check instead of opening it, and pull-to-refresh
     * is turned off.
     */
    private boolean isEditing = false;

    private McBBSNoticePresenter presenter;

    private List<NoticeEntity> items = new ArrayList<>();

    /**
     * Holds the same objects as items; removal relies on contains and remove, which use the
     * entity's equals.
     */
    private List<NoticeEntity> selectedItems = new ArrayList<>();


    @Override
    protected void initViews(View inflated) {
        super.initViews(inflated);
        presenter = new ForumTopicListPresenterImpl(getActivity(), this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemData, int position) {
                final NoticeEntity noticeItem = (NoticeEntity) itemData;
                if (isEditing) {
                    // expanded serves as the checked state, and the item joins or leaves
                    // selectedItems to match it.
                    noticeItem.setExpanded(!noticeItem.isExpanded());
                    if (noticeItem.isExpanded()) {
                        selectedItems.add(noticeItem);
                    } else {
                        if (selectedItems.contains(noticeItem)) {
                            selectedItems.remove(noticeItem);
                        }
                    }
                    refreshUi();
                } else {
                    // The read mark is requested before the topic opens, using the tag id and
                    // topic id from the notice's detail.
                    presenter.markRead(((NoticeEntity) itemData).getNid());
                    ActivityLauncher.openTopicDetails(
                            getActivity(),
                            noticeItem.getDetail().getTagid(),
                            noticeItem.getDetail().getTid());

                }
            }
        });

        presenter.loadSections();
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new ForumAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first time the page becomes visible, it loads the list and clears the unread count;
        // later visits reload the list and fetch sections instead.
        presenter.refresh();
        presenter.clearUnreadCount();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        presenter.refresh();
        presenter.loadSections();
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        subscriptions.add(EventBus.getInstance().subscribe(AccountEvent.class, new Action1() {
            @Override
            public void call(Object obj) {
                handleEvent((AccountEvent) obj);
            }

            public void handleEvent(AccountEvent event) {
                // Any code other than 100 (logged in) and 200 (user info refreshed) finishes the
                // host activity.
                switch (event.code) {
                    case 100:
                    case 200:
                        break;
                    default:
                        getActivity().finish();
                }
            }

        }));
    }

    @Override
    public void appendData(List obj) {
        appendNotices((List<NoticeEntity>) obj);
    }

    @Override
    public void setData(List obj) {
        replaceNotices(((List<NoticeEntity>) obj));
    }

    /**
     * Replacing the list leaves selectedItems as it is; refreshUi clears it only when edit mode is
     * off.
     */
    public void replaceNotices(List<NoticeEntity> items) {
        this.items.clear();
        this.items.addAll(markSelectable(items));
        refreshUi();
    }

    public void appendNotices(List<NoticeEntity> items) {

        // 如果在编辑并且输出当前列表已经被全选了，那么新输出的列表也要全选中
        if (isEditing && this.items.size() == selectedItems.size()) {
            // For example, with 10 shown and 10 selected, appending 5 brings both lists to 15.
            // With 0 shown and 0 selected the counts also match, so every appended item starts
            // checked.
            for (NoticeEntity item : items) {
                item.setExpanded(true);
            }
            this.selectedItems.addAll(items);
        }

        this.items.addAll(markSelectable(items));
        refreshUi();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        presenter.loadNextPage();
    }

    @Override
    public void loadPage(int page) {
        // Nothing is loaded here; the page number goes out on the event bus inside a
        // MessageCountEvent.
        EventBus.getInstance().post(new MessageCountEvent().setCount("002", 0, page));
    }

    public void setEditMode(boolean isEditing) {
        this.isEditing = isEditing;
        setRefreshEnabled(!this.isEditing);
        for (NoticeEntity item : items) {
            item.setSelected(this.isEditing);
        }
        refreshUi();
    }

    public void selectAll(boolean selected) {
        // Checks or unchecks every shown item; selectedItems then holds either all of items or
        // nothing.
        for (NoticeEntity item : items) {
            item.setExpanded(selected);
        }
        selectedItems.clear();
        if (selected) {
            selectedItems.addAll(this.items);
        }
        refreshUi();
    }

    /**
     * Sets the selected flag on new items only in edit mode, and returns the list it was given
     * rather than a copy.
     */
    private List<NoticeEntity> markSelectable(List<NoticeEntity> items) {
        if (isEditing) {
            for (NoticeEntity item : items) {
                item.setSelected(true);
            }
        }
        return items;
    }

    public void refreshUi() {
        for (NoticeEntity item : items) {
            // Leaving edit mode unchecks every item, and selectedItems is emptied after the
            // adapter receives the list.
            item.setSelected(isEditing);
            if (!isEditing) {
                item.setExpanded(false);
            }
        }
        adapter.setData(items);
        if (!isEditing) {
            selectedItems.clear();
        }
        if (items.isEmpty()) {
            // An empty list shows the error text, and in edit mode the selection event is still
            // posted.
            showError("没有内容~");
        }
        if (isEditing || !items.isEmpty()) {
            // The arguments are: list empty, nothing selected, all selected. For example, 3 items
            // with 3 checked gives false, false, true.
            SelectionChangedEvent event = new SelectionChangedEvent().setState(items.isEmpty(), selectedItems.isEmpty(), items.size() == selectedItems.size());
            EventBus.getInstance().post(event);
        }
    }

    public void removeSelected() {
        // Only the local rows are removed here.
        for (NoticeEntity selectedItem : selectedItems) {
            if (items.contains(selectedItem)) {
                items.remove(selectedItem);
            }
        }
        selectedItems.clear();
        refreshUi();
    }

    public void deleteSelectedNotices() {
        // The ids are joined before removeSelected runs, because removeSelected empties
        // selectedItems.
        String ids = joinIds(selectedItems);
        presenter.deleteNotices(ids);
        removeSelected();
    }

    private String joinIds(List<NoticeEntity> items) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            sb.append(items.get(i).getNid()).append(",");
        }
        // Drops the trailing comma: nids 5 and 8 give "5,8," and then "5,8". With no items,
        // nothing is trimmed.
        return sb.toString().isEmpty() ? sb.toString() : sb.toString().substring(0, sb.toString().length() - 1);
    }

}
