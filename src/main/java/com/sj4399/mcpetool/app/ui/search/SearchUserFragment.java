/*
 * Search results list for users, where each row can follow or unfollow the user. Two presenters
 * are involved. UserSearchPresenter loads the pages. FansAttentionPresenter sends follow changes,
 * and its callback refreshes the search so each row's follow state is reloaded. A tap on the
 * attention area of a row changes the follow state; a tap anywhere else opens that user's home
 * page.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.contract.FansAttentionContract;
import com.sj4399.mcpetool.app.presenter.impl.FansAttentionPresenter;
import com.sj4399.mcpetool.app.presenter.impl.UserSearchPresenter;
import com.sj4399.mcpetool.app.view.ErrorView;
import com.sj4399.mcpetool.app.view.UserSearchCallback;
import com.sj4399.mcpetool.app.ui.adapter.UserSearchAdapter;
import com.sj4399.mcpetool.data.source.entities.UserSearchItemEntity;
import com.sj4399.mcpetool.data.source.entities.UserSearchListEntity;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;

public class SearchUserFragment extends BaseSearchFragment implements UserSearchCallback,ErrorView {
    /**
     * Created in initViews and used only from the row click handler.
     */
    FansAttentionContract followPresenter;

    public static SearchUserFragment newInstance() {
        SearchUserFragment fragment = new SearchUserFragment();
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        presenter = new UserSearchPresenter(this);
        // The follow presenter reports a successful follow or unfollow through its own ErrorView,
        // which reloads the list; search errors keep the fragment's own showError.
        followPresenter = new FansAttentionPresenter(new ErrorView() {
            @Override
            public void showError(String userId) {
                // Re-runs the search with the stored keyword; the callback's argument is ignored.
                presenter.refresh();
            }
        });

        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<UserSearchItemEntity>() {
            @Override
            public void onItemChildClick(View itemView, final UserSearchItemEntity item, int adapter, int id) {
                // Only the attention area toggles following; any other tap on the row opens the
                // profile.
                if (itemView.getId() == R.id.ll_search_user_attention) {
                    // Rows whose type is "2" or "0" get a confirm dialog, and only its positive
                    // button sends "1". Any other type sends "0" straight away with no dialog.
                    if ("2".equals(item.getType()) || "0".equals(item.getType())) {
                        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                        confirmDialog.setMessage("确定要取消关注吗?").setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog is closed before the request goes out, so it does not
                                // stay open while the presenter works.
                                confirmDialog.dismiss();
                                followPresenter.follow("1", item.getUserId());
                            }
                        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confirmDialog.dismiss();
                            }
                        }).show();
                    } else {
                        followPresenter.follow("0", item.getUserId());
                    }
                } else {
                    // Opens the user's home page with both id and nickname taken from the row.
                    ActivityLauncher.openPersonHome(getActivity(), item.getUserId(), item.getNickName());
                }
            }
        });
    }


    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // Adapter over mRecyclerView with the hosting activity as context.
        return new UserSearchAdapter(mRecyclerView,getActivity());
    }

    @Override
    public void appendData(UserSearchListEntity data) {
        // Adds a later page after the current rows; the entity's list is unwrapped first.
        adapter.addData(data.getList());
    }

    @Override
    public void setData(UserSearchListEntity data) {

        // Replaces all rows with the current keyword's results.
        adapter.setData(data.getList());
    }



    @Override
    public void performSearch(String keyword) {

        // Does the same as the inherited method: stores the keyword on the presenter, then
        // refreshes.
        super.performSearch(keyword);
    }

    @Override
    public void showError(String message) {
        // Errors from the search presenter go to the base fragment's error display.
        super.showError(message);
    }

}
