/*
 * Description tab for a map. newInstance packs the resource entity and the info string into the
 * fragment arguments, and setLiked sends a favourite update to the presenter, logs the chosen
 * status to analytics and posts FavoriteMapEvent on the event bus.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.os.Bundle;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailDescriptionFragment;
import com.sj4399.mcpetool.event.FavoriteMapEvent;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

public class MapDetailDescriptionFragment extends ResourceDetailDescriptionFragment{

    public static MapDetailDescriptionFragment newInstance(ResourceEntity entity, String resourceInfo) {
        MapDetailDescriptionFragment fragment = new MapDetailDescriptionFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_resource_detail_entity", entity);
        args.putString("extra_resource_detail_info", resourceInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setLiked(boolean newIsLiked) {
        // The status is "2" only when newIsLiked is true and isCollect is 1. Every other case,
        // including newIsLiked false, sends "1"; for example, false with isCollect 1 still sends
        // "1".
        String likeStatus = "1";
        if (newIsLiked){
            if (resource.getIsCollect() == 1) {
                //  现在已收藏,收藏取消
                likeStatus = "2";
            } else {
                //  未收藏,收藏
                likeStatus = "1";
            }
        }

        // The same status string is passed to the presenter and to analytics, so both always
        // record the same value.
        presenter.updateFavorite(getActivity(), "1", resourceInfo, likeStatus);
        AnalyticsEvents.trackMapLikeClick(getActivity(), likeStatus);
        EventBus.getInstance().post(new FavoriteMapEvent());
    }
}
