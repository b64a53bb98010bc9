/*
 * Description tab of the js detail page that turns a like toggle into a favorite update request,
 * an analytics event and a FavoriteJsEvent.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

import android.os.Bundle;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailDescriptionFragment;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.event.FavoriteJsEvent;

public class JsDetailDescriptionFragment extends ResourceDetailDescriptionFragment {

    /**
     * The arguments carry the resource as a Serializable and the detail info string under fixed
     * keys.
     */
    public static JsDetailDescriptionFragment newInstance(ResourceEntity resource, String resourceInfo) {
        JsDetailDescriptionFragment fragment = new JsDetailDescriptionFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_resource_detail_entity", resource);
        args.putString("extra_resource_detail_info", resourceInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setLiked(boolean isLiked) {
        // The flag is "2" only when isLiked is true and getIsCollect() returns 1; every other case
        // sends "1". Example: isLiked true with isCollect 0 sends "1".
        String flag = "1";
        if(isLiked) {
            if(resource.getIsCollect() == 1) {
                flag = "2";
            }else {
                flag = "1";
            }
        }
        presenter.updateFavorite(getActivity(), "3", resourceInfo, flag);
        AnalyticsEvents.trackPluginLikeClick(getActivity(), flag);
        EventBus.getInstance().post(new FavoriteJsEvent());
    }

}
