/*
 * Serves plugin resources: a paged home feed, the category list, category listings by sort, single
 * plugin details and a paged ranking. Each call goes straight to the plugin service made by
 * createV2Service and returns its response Observable.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.JsApi;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.JsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

import rx.Observable;

public class JsResourceApi implements JsApi {
    com.sj4399.mcpetool.data.source.api.PluginApi jsService =
            ServiceFactory.createV2Service(com.sj4399.mcpetool.data.source.api.PluginApi.class);

    @Override
    public Observable<ResponseEntity<JsHomeEntity>> getJsHome(int mPage) {
        return jsService.getPluginHome(mPage);
    }

    @Override
    public Observable<ResponseEntity<CategoryListEntity>> getCategories() {
        return jsService.getPluginCategories();
    }

    @Override
    public Observable<ResponseEntity<JsListEntity>> getCategoryList(ResourceCategoryEnum module, String sort, int mPage) {
        // The enum is reduced to its getType value before the call. A null module therefore throws
        // a NullPointerException before any request is made.
        return jsService.getPluginList(module.getType(), sort, mPage);
    }

    @Override
    public Observable<ResponseEntity<JsNormalEntity>> getJsDetail(String id) {
        return jsService.getPluginDetail(id);
    }

    @Override
    public Observable<ResponseEntity<JsListEntity>> getSearchList(int mPage) {
        // Fetches the ranking list for the given page; no search term is sent.
        return jsService.getPluginRanking(mPage);
    }


}
