/*
 * Shows the person page's favourite skins by reusing FavoriteSkinFragment and changing only two
 * things: the recycler view gets bottom padding after the inherited views are built, and the list
 * is backed by a SkinAdapter.
 */
package com.sj4399.mcpetool.app.ui.person.favorite;

import android.view.View;

import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.SkinAdapter;
import com.sj4399.mcpetool.app.ui.favorites.FavoriteSkinFragment;

public class PersonFavoriteSkinFragment extends FavoriteSkinFragment {

    public static PersonFavoriteSkinFragment newInstance4() {
        PersonFavoriteSkinFragment frag = new PersonFavoriteSkinFragment();
        return frag;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        // Follows super.initViews so it replaces any inherited padding; the other three sides are
        // set to zero.
        mRecyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(getActivity(),
                45.f));
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new SkinAdapter(mRecyclerView, getActivity());
    }
}
