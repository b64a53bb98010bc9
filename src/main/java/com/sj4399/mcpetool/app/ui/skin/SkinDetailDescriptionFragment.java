/*
 * Builds the skin description tab from a serialized resource and its info string. It turns a like
 * toggle into a favourite update, an analytics record and a FavoriteSkinEvent.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.os.Bundle;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailDescriptionFragment;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.event.FavoriteSkinEvent;

public class SkinDetailDescriptionFragment extends ResourceDetailDescriptionFragment {

    public static SkinDetailDescriptionFragment newInstance(ResourceEntity resource, String resourceInfo) {
        SkinDetailDescriptionFragment fragment = new SkinDetailDescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_resource_detail_entity", resource);
        bundle.putString("extra_resource_detail_info", resourceInfo);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void setLiked(boolean isLiked) {
        String status;
        if (isLiked) {
            // Status is "2" only when the toggle is on and the resource is already collected
            // (getIsCollect() == 1); every other combination, including toggling off, sends "1".
            if (resource.getIsCollect() == 1) {
                status = "2";
            } else {
                status = "1";
            }
        } else {
            status = "1";
        }
        presenter.updateFavorite(getActivity(), "2", resourceInfo, status);
        AnalyticsEvents.trackSkinLikeClick(getActivity(), status);
        // Posted on every toggle, whichever status was sent.
        EventBus.getInstance().post(new FavoriteSkinEvent());
    }


}
