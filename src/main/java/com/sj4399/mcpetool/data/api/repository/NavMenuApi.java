/*
 * Loads the navigation menu list page by page. It sends the channel string from ChannelUtils with
 * the page number on each request and returns the response unchanged.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.app.analytics.ChannelUtils;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.NavMenuListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public class NavMenuApi implements com.sj4399.mcpetool.data.api.NavMenuApi {

    private com.sj4399.mcpetool.data.source.api.NavMenuApi navMenuService = ServiceFactory.createService(com.sj4399.mcpetool.data.source.api.NavMenuApi.class);

    @Override
    public Observable<ResponseEntity<NavMenuListEntity>> getNavMenuList(int mPage) {
        return navMenuService.getNavMenus(ChannelUtils.getChannel(), mPage);
    }
}
