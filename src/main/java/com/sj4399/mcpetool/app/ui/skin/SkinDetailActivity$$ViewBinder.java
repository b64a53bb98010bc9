/*
 * Binds the skin detail screen's picture RecyclerView and download button to their fields after
 * the base detail screen's views are bound, and clears them again on unbind. findRequiredView
 * fails with an error naming the field if the id is missing from the layout. castView does the
 * same when the view has the wrong type.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.resource.BaseResourceDetailActivity$$ViewBinder;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressSkinButton;

public class SkinDetailActivity$$ViewBinder<T extends SkinDetailActivity> extends BaseResourceDetailActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;

        view = (View) finder.findRequiredView(source, R.id.recycleview_skin_detail, "field 'recycleviewSkinDetail'");
        target.recycleviewSkinDetail = (RecyclerView) finder.castView(view, R.id.recycleview_skin_detail, "field 'recycleviewSkinDetail'");

        view = (View) finder.findRequiredView(source, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
        target.mRoundProgressButton = (McRoundProgressSkinButton) finder.castView(view, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Cleared after the base class unbinds, so the activity holds no references to its
        // detached views.
        target.recycleviewSkinDetail = null;
        target.mRoundProgressButton = null;
    }
}
