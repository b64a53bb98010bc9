/*
 * Declares skin reads, each returning an RxJava Observable of a ResponseEntity that wraps the
 * typed entity. The calls cover categories, a paged home feed, a list filtered by
 * ResourceCategoryEnum and gamekey, detail by id, paged collections, collection detail and a plain
 * paged list. Paging is by an int page that callers supply; ids are strings.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.SkinCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinColletionDetailEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinHomeEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

import rx.Observable;

/**
 * Unlike the string type taken by MapService.getSkinListByCategory, getSkinList receives the enum
 * itself, so any conversion to a wire value happens behind this interface.
 */
public interface SkinService {
    /***
     * 皮肤分类
     *
     * @return
     */
    Observable<ResponseEntity<CategoryListEntity>> getSkinCategories();

    /***
     * 皮肤首页
     *
     * @param page
     * @return
     */
    Observable<ResponseEntity<SkinHomeEntity>> getSkinHome(int page);

    /***
     * 皮肤列表分类
     *
     * @param type
     * @param gamekey
     * @param page
     * @return
     */
    Observable<ResponseEntity<SkinListEntity>> getSkinList(
            ResourceCategoryEnum type,
            String gamekey,
            int page
    );

    /**
     * 皮肤详情
     *
     * @param id
     * @return
     */
    Observable<ResponseEntity<SkinEntity>> getSkinDetail(
            String id
    );

    /***
     * 皮肤收藏列表
     *
     * @param page
     * @return
     */
    Observable<ResponseEntity<SkinCollectionsListEntity>> getSkinCollections(
            int page
    );

    /***
     * 皮肤收藏详情
     *
     * @param id
     * @return
     */
    Observable<ResponseEntity<SkinColletionDetailEntity>> getSkinCollectionDetail(
            String id
    );

    /***
     * 皮肤列表
     *
     * @param page
     * @return
     */
    Observable<ResponseEntity<SkinListEntity>> getSkinPageList(
            int page
    );
}
