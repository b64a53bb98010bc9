/*
 * Shows a paged list of users, either the people a user follows or that user's fans, with a follow
 * button on each row. The presenter built in initViews fetches pages and calls back appendData or
 * setData. Those pass through showRefreshData or showMoreData to fill the adapter. The list
 * reloads from the presenter on resume, on pull-to-refresh, on an AccountEvent with code 100 and
 * on any warning, and it asks for the next page on load-more. A tap on a row's follow button
 * changes the follow state through the presenter, and any other tap opens that user's home page.
 */
package com.sj4399.mcpetool.app.ui.fans;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.presenter.impl.FansListPresenter;
import com.sj4399.mcpetool.app.ui.adapter.TypedItemAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.view.ForumBoardCallback;
import com.sj4399.mcpetool.data.source.entities.FansEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.event.AccountEvent;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;

import java.util.List;

import rx.functions.Action1;

public class FansListFragment extends AbsRrefreshMoreFragment implements ForumBoardCallback {

    //0表示关注列表，1表示粉丝列表
    private String listType = "0";
    private String userId = "";
    /**
     * Created in initViews. The refresh, load-more, resume, event and warning handlers all call
     * it, so none of them may run before initViews.
     */
    private FansListPresenter presenter;

    /**
     * FansListPresenter sends page 0 to appendData and later pages to setData, so appendData
     * replaces the list and setData appends to it.
     */
    @Override
    public void setData(List<FansEntity> data) {
        showMoreData(data);
    }

    @Override
    public void appendData(List<FansEntity> data) {
        showRefreshData(data);
    }

    public static FansListFragment newInstance(String listType, String userId) {
        FansListFragment fansListFragment = new FansListFragment();
        // The fields are set directly on the new instance. initViews reads them later to build the
        // presenter.
        fansListFragment.listType = listType;
        fansListFragment.userId = userId;
        return fansListFragment;
    }

    /**
     * On, so the subscription added in initData is made.
     */
    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // Only an AccountEvent with code 100 reloads the list; any other code is ignored.
        subscriptions.add(EventBus.getInstance().subscribe(AccountEvent.class, new Action1<AccountEvent>() {
            @Override
            public void call(AccountEvent accountEvent) {
                switch (accountEvent.code) {
                    case 100:
                        presenter.refresh();
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        UserInfoEntitiy loginedUser = LoginServiceProvider.getInstance().getUserInfo();
        // An empty user id means the list belongs to the logged-in user, whose id is used instead.
        if (userId.isEmpty()){
            userId = loginedUser.getUserId();
        }
        presenter = new FansListPresenter(this, listType, userId);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<FansEntity>() {


            @Override
            public void onItemChildClick(View childView, final FansEntity entity, int position, int childPosition) {
                // Only the child with id ll_fans_list_follow runs the follow logic. A click on any
                // other child of the row opens that person's home page.
                if (childView.getId() == R.id.ll_fans_list_follow) {
                    //需要校验登录，未登陆，弹出登陆界面。
                    if (LoginServiceProvider.getInstance().getUserInfo() == null) {
                        LoginServiceProvider.getInstance().login(getActivity());
                    } else {
                        // Status "2" or "0" first asks the user to confirm unfollowing and then
                        // sends "1". Any other status, null included, sends "0" at once. For
                        // example, a row with status "1" goes straight to follow("0", id).
                        if ("2".equals(entity.getFollowStatus()) || "0".equals(entity.getFollowStatus())) {
                            final ConfirmDialog dialog = new ConfirmDialog(getActivity());
                            dialog.setMessage("确定要取消关注吗?")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            presenter.follow("1", entity.getUserId());
                                        }
                                    }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            presenter.follow("0", entity.getUserId());
                        }
                    }
                } else {
                    ActivityLauncher.openPersonHome(getActivity(), entity.getUserId(), entity.getUserName());
                }
            }
        });
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new TypedItemAdapter(mRecyclerView, getActivity());
    }

    /**
     * When nobody is logged in, or the list's user id differs from the logged-in user's, every
     * row's status is forced to "1". The follow button then always takes the path without the
     * dialog. For example, a user logged in as "42" who views user "7"'s list sees every status
     * set to "1".
     */
    public void showRefreshData(List<FansEntity> data) {
        UserInfoEntitiy loginedUser = LoginServiceProvider.getInstance().getUserInfo();
        if (loginedUser == null || !loginedUser.getUserId().equals(userId)){
            for (FansEntity entity : data) {
                entity.setFollowStatus("1");
            }
        }
        adapter.setData(data);
    }

    /**
     * Applies the same status rewrite as showRefreshData, but adds the rows to the adapter instead
     * of replacing them.
     */
    public void showMoreData(List<FansEntity> data) {
        UserInfoEntitiy loginedUser = LoginServiceProvider.getInstance().getUserInfo();
        if (loginedUser == null || !loginedUser.getUserId().equals(userId)){
            for (FansEntity entity : data) {
                entity.setFollowStatus("1");
            }
        }
        adapter.addData(data);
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
    public void onResume() {
        super.onResume();
        // Every resume, the first one included, calls refresh, so the list is fetched again
        // whenever the fragment comes back into view.
        presenter.refresh();
    }

    @Override
    public void showWarning(String msg) {
        // The message is not shown. A warning only triggers a reload.
        presenter.refresh();
    }
}
