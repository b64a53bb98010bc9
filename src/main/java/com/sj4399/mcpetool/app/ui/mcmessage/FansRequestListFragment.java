/*
 * Pages through the signed-in user's friend requests in a load-more list backed by a presenter.
 * initViews builds the presenter with the user id and requests the first page. Pull-to-refresh and
 * reload request it again, and scrolling to the end asks for the next page. Results arrive through
 * setData, which replaces the rows, or appendData, which adds to them. Tapping the add button
 * follows the requester, tapping elsewhere in a row opens their home page, and a long press offers
 * to delete the request.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.contract.FansRequestListContract;
import com.sj4399.mcpetool.app.presenter.impl.FansRequestListPresenter;
import com.sj4399.mcpetool.app.view.ForumCallback;
import com.sj4399.mcpetool.app.ui.adapter.JsItemAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.data.source.entities.LetterEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;
import com.sj4399.mcpetool.account.LoginServiceProvider;

import java.util.List;

/**
 * 好友请求列表
 */
public class FansRequestListFragment extends AbsRrefreshMoreFragment implements ForumCallback {


    /**
     * Assigned in initViews; onRefresh, onLoadMore and reload all go through it.
     */
    private FansRequestListContract presenter;

    public static Fragment newInstance() {
        return new FansRequestListFragment();
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new JsItemAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Logged out, the list request is still made and the server's expired-login answer
        // (20023) closes the screen.
        UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
        // With no user info, the id passed is an empty string.
        presenter = new FansRequestListPresenter(this, userInfo == null ? "" : userInfo.getUserId());
        presenter.refresh();
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, Object itemData, int position, int itemId) {
                LogUtils.info("FansRequestListFragment", "FansRequestListFragment");
                final LetterEntity item = (LetterEntity) itemData;
                // Only the add button follows; any other child view that reports a click opens the
                // person's home page.
                if (view.getId() == R.id.btn_fans_request_add) {
                    // The follow request is sent only for types "-1" and "1"; for any other type
                    // the add button does nothing.
                    if ("-1".equals(item.getType()) || "1".equals(item.getType())) {
                        presenter.follow("0", item.getUserId());
                    }
                } else {
                    ActivityLauncher.openPersonHome(getActivity(), item.getUserId(), item.getNickName());
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, Object itemData, int position) {
                LogUtils.info("FansRequestListFragment", "长按");
                final LetterEntity data = (LetterEntity) itemData;
                final ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setMessage("确定要删除此条消息吗")
                        .setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The delete request goes to the presenter with the item's id; the
                                // row is not removed from the list here.
                                presenter.handleRequest(data.getId());
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).show();


            }
        });
    }

    @Override
    public void appendData(List data) {
        // Appended data is a further page. Set data comes from a refresh and replaces the list.
        appendItems((List<LetterEntity>) data);
    }

    @Override
    public void setData(List data) {
        replaceItems((List<LetterEntity>) data);
    }

    public void replaceItems(List<LetterEntity> letterEntityList) {
        adapter.setData(letterEntityList);
    }

    public void appendItems(List<LetterEntity> letterEntityList) {
        // Adds the new page after the rows already shown.
        adapter.addData(letterEntityList);
    }

    /**
     * A public way to fetch the first page again without a pull gesture.
     */
    public void reload() {
        presenter.refresh();
    }

    @Override
    public void onRefresh() {
        // super runs first, and then the presenter requests the first page again.
        super.onRefresh();

        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        presenter.loadNextPage();
    }
}
