/*
 * Shows the person page's favourite Js list by reusing FavoriteJsFragment and changing only two
 * things: the recycler view gets bottom padding after the inherited views are built, and the list
 * is backed by a JsNormalGridAdapter.
 */
package com.sj4399.mcpetool.app.ui.person.favorite;

import android.view.View;

import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.JsNormalGridAdapter;
import com.sj4399.mcpetool.app.ui.favorites.FavoriteJsFragment;

public class PersonFavoriteJsFragment extends FavoriteJsFragment {

    /**
     * Takes no arguments; PersonFavoriteListFragment calls this to build its Js tab.
     */
    public static PersonFavoriteJsFragment newInstance2() {
        PersonFavoriteJsFragment personJsSubmissionListFragment = new PersonFavoriteJsFragment();
        return personJsSubmissionListFragment;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        // Runs after super.initViews, so it replaces any padding set there; only the bottom is
        // padded, by 45 dp converted to pixels through DensityUtils.
        mRecyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(getActivity(),
                45.f));
    }


    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new JsNormalGridAdapter(mRecyclerView, getActivity());
    }
}
