/*
 * Serves skin data by delegating each call to a V2 SkinApi proxy: the home page, category lists,
 * category names, single-skin detail, collections and a ranking list. Only getSkinList transforms
 * an argument, turning the category enum into its type value. The other methods pass ids and page
 * numbers straight through. Results come back as unsubscribed Observables.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.api.SkinService;
import com.sj4399.mcpetool.data.source.api.SkinApi;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinColletionDetailEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinHomeEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

import rx.Observable;

public class SkinRepository implements SkinService {
    SkinApi skinService = ServiceFactory.createV2Service(SkinApi.class);

    @Override
    public Observable<ResponseEntity<SkinHomeEntity>> getSkinHome(int page) {
        return skinService.loadSkinHome(page);
    }

    @Override
    public Observable<ResponseEntity<SkinListEntity>> getSkinList(ResourceCategoryEnum category, String categoryId, int page) {
        // category must not be null, because getType() is called on it before the request is
        // built. categoryId is forwarded as given.
        return skinService.loadSkinList(category.getType(), categoryId, page);
    }

    @Override
    public Observable<ResponseEntity<CategoryListEntity>> getSkinCategories(){

        return skinService.loadSkinCategories();
    }

    @Override
    public Observable<ResponseEntity<SkinEntity>> getSkinDetail(String id) {
        return skinService.loadSkinDetail(id);
    }

    @Override
    public Observable<ResponseEntity<SkinCollectionsListEntity>> getSkinCollections(int page) {
        return skinService.loadSkinCollections(page);
    }

    @Override
    public Observable<ResponseEntity<SkinColletionDetailEntity>> getSkinCollectionDetail(String id) {
        return skinService.loadSkinCollectionDetail(id);
    }

    @Override
    public Observable<ResponseEntity<SkinListEntity>> getSkinPageList(int page) {
        // Pages through the ranking list via loadRankingSkins.
        return skinService.loadRankingSkins(page);
    }
}
