/*
 * Shows the person page's favourite maps by reusing FavoriteMapFragment and changing only two
 * things: the recycler view gets bottom padding after the inherited views are built, and the list
 * is backed by a MapAdapter3.
 */
package com.sj4399.mcpetool.app.ui.person.favorite;

import android.view.View;

import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.MapAdapter3;
import com.sj4399.mcpetool.app.ui.favorites.FavoriteMapFragment;

public class PersonFavoriteMapFragment extends FavoriteMapFragment {


    public static PersonFavoriteMapFragment newInstance3() {
        PersonFavoriteMapFragment personMapSubmissionListFragment = new PersonFavoriteMapFragment();
        return personMapSubmissionListFragment;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        // Set after super.initViews so it replaces any inherited padding; 45 dp, converted to
        // pixels, goes only on the bottom edge.
        mRecyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(getActivity(),
                45.f));

    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // Built on the inherited mRecyclerView and the host activity.
        return new MapAdapter3(mRecyclerView, getActivity());
    }
}
