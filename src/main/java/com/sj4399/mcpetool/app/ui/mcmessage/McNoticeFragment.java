/*
 * Shows the message hub: a header of four notice rows with count badges above a paged, refreshable
 * list of user letters. The header is inflated by createContentView and handed to the adapter in
 * initPrepare. The presenter made in initViews drives both parts. It pushes badge counts into
 * showTips, the unread total into setUnreadCount, and letter pages into setData or appendData.
 * Each notice row is paired with an entity whose type code ("0" to "3") is the only link between
 * the row, its click target and the tips that update its badge.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.McNoticePresenter;
import com.sj4399.mcpetool.app.presenter.impl.McNoticePresenterImpl;
import com.sj4399.mcpetool.app.view.MessageTipsView;
import com.sj4399.mcpetool.app.ui.adapter.HeaderDisplayItemAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.widget.McNoticeItem;
import com.sj4399.mcpetool.event.MessageCountEvent;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.McMessageTipItemEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterEntity;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;

import java.util.List;

public class McNoticeFragment extends AbsRrefreshMoreFragment implements View.OnClickListener,MessageTipsView {

    private McNoticePresenter presenter;
    private View contentView;
    /**
     * Each McNoticeItem view is filled from the McMessageTipItemEntity next to it. Both are
     * assigned only when createContentView runs, so onClick and showTips assume the header has
     * been built.
     */
    private McNoticeItem resourceItem;
    private McMessageTipItemEntity resourceEntity;
    private McNoticeItem feedbackItem;
    private McMessageTipItemEntity feedbackEntity;
    private McNoticeItem assistanceItem;
    private McMessageTipItemEntity assistanceEntity;
    private McMessageTipItemEntity fansRequestEntity;
    private McNoticeItem fansRequestItem;

    public static Fragment newInstance() {
        return new McNoticeFragment();
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);

        // onResume, onRefresh, onLoadMore and both list click handlers call this presenter, so it
        // has to exist before any of them runs.
        presenter = new McNoticePresenterImpl(this);
        getView().setBackgroundColor(ResourceUtils.getColor(R.color.app_background));
        mRecyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        presenter.syncLetters();

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // The adapter's rows are user letters. A tap sets the letter's status to "1" and
                // calls update on it before opening the conversation with that user's id and
                // nickname.
                UserLetterEntity entity = (UserLetterEntity) data;
                entity.setStatus("1");
                entity.update();
                ActivityLauncher.openUserLetter(getActivity(), entity.getUserId(), entity.getNickName());

            }
        });

        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, Object data, int position) {
                final UserLetterEntity entity = (UserLetterEntity) data;
                // A long press asks for confirmation. Confirming deletes the entity, closes the
                // dialog and refreshes so the list is reloaded without that row. Cancelling only
                // closes the dialog.
                final ConfirmDialog dialog =new ConfirmDialog(getActivity());
                dialog.setMessage("确定要删除此条消息吗").setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        entity.delete();
                        dialog.dismiss();
                        presenter.refresh();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // The adapter takes the inflated header view, so the four notice rows sit above the letter
        // rows in the same recycler.
        return new HeaderDisplayItemAdapter(mRecyclerView,getActivity(), createContentView());
    }

    @Override
    public void appendData(List list) {
        // A page of later results is added to what the adapter already holds, whereas setData
        // replaces it.
        showItems((List<DisplayItem>) list);
    }

    public View createContentView(){
        // The view is inflated without a parent and stored in contentView first, because
        // bindItemViews looks up all four rows through that field.
        contentView = View.inflate(getActivity(), R.layout.mc4399_fragment_mcnotice, null);
        bindItemViews();
        return contentView;
    }

    private void bindItemViews() {
        resourceItem = (McNoticeItem) contentView.findViewById(R.id.mcnotice_item_resource);
        feedbackItem = (McNoticeItem) contentView.findViewById(R.id.mcnotice_item_feedback);
        assistanceItem = (McNoticeItem) contentView.findViewById(R.id.mcnotice_item_assistance);
        fansRequestItem = (McNoticeItem) contentView.findViewById(R.id.mcnotice_item_fans_request);

        // Entities are built only after all four views are found, since setupItemEntities calls
        // setData and setOnClickListener on each of them.
        setupItemEntities();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the fragment resumes, the badge counts and the letter list are both reloaded
        // from the presenter.
        presenter.loadNotices();
        presenter.refresh();
    }

    private void setupItemEntities() {
        // Each entity gets a type code, a title and an icon, and is bound to its row. The codes
        // are resource "0", feedback "1", assistance "2" and fans request "3". This fragment is
        // the click listener for all four rows.
        resourceEntity = new McMessageTipItemEntity();
        resourceEntity.setType("0");
        resourceEntity.setTitle(getString(R.string.title_notice_resource));
        resourceEntity.setIconResId(R.drawable.ic_mcnotice_resource);
        resourceItem.setData(resourceEntity);
        resourceItem.setOnClickListener(this);

        feedbackEntity = new McMessageTipItemEntity();
        feedbackEntity.setType("1");
        feedbackEntity.setTitle(getString(R.string.title_notice_feedback));
        feedbackEntity.setIconResId(R.drawable.ic_mcnotice_feedback);
        feedbackItem.setData(feedbackEntity);
        feedbackItem.setOnClickListener(this);

        assistanceEntity = new McMessageTipItemEntity();
        assistanceEntity.setType("2");
        assistanceEntity.setTitle(getString(R.string.title_notice_assistance));
        assistanceEntity.setIconResId(R.drawable.ic_mcnotice_assistance);
        assistanceItem.setData(assistanceEntity);
        assistanceItem.setOnClickListener(this);

        fansRequestEntity = new McMessageTipItemEntity();
        fansRequestEntity.setType("3");
        fansRequestEntity.setTitle(getString(R.string.fan_request));
        fansRequestEntity.setIconResId(R.drawable.ic_mcnotice_fansrequest);
        fansRequestItem.setData(fansRequestEntity);
        fansRequestItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id selects the row, and that row's entity type is passed on. For
        // example, tapping the feedback row opens the notice list with type "1". Ids other than
        // the four rows do nothing.
        switch (v.getId()) {
            case R.id.mcnotice_item_resource:
                ActivityLauncher.openMcNoticeList(getActivity(), resourceEntity.getType());
                break;
            case R.id.mcnotice_item_feedback:
                ActivityLauncher.openMcNoticeList(getActivity(), feedbackEntity.getType());
                break;
            case R.id.mcnotice_item_assistance:
                ActivityLauncher.openMcNoticeList(getActivity(), assistanceEntity.getType());
                break;
            case R.id.mcnotice_item_fans_request:
                ActivityLauncher.openMcNoticeList(getActivity(),fansRequestEntity.getType());
                break;
            default:
                break;
        }
    }

    @Override
    public void setUnreadCount(int count) {
        // The unread count is broadcast on the event bus rather than shown here, under the key
        // "001" with 0 as the third argument.
        EventBus.getInstance().post(new MessageCountEvent().setCount("001", count, 0));
    }

    @Override
    public void showTips(List<McMessageTipItemEntity> list) {
        // Each tip is routed to a badge by its type code. For example, a tip of type "2" with
        // amount 5 sets the assistance row's count to 5. Tips with any other type are skipped, and
        // rows that receive no tip keep their previous count.
        for (McMessageTipItemEntity item : list){
            switch (item.getType()){
                case "0":
                    resourceItem.setNoticeCount(item.getAmount());
                    break;
                case "1":
                    feedbackItem.setNoticeCount(item.getAmount());
                    break;
                case "2":
                    assistanceItem.setNoticeCount(item.getAmount());
                    break;
                case "3":
                    fansRequestItem.setNoticeCount(item.getAmount());
                    break;
            }
        }
    }

    @Override
    public void setData(List<DisplayItem> items) {
        // This replaces the adapter's contents, for example on a refresh. showItems appends
        // instead.
        adapter.setData(items);
    }

    public void showItems(List<DisplayItem> items) {
        adapter.addData(items);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The base class is notified first, then the next page is requested. Its results come back
        // through appendData.
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.refresh();
    }
}
