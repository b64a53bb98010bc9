/*
 * Declares the calls for the Js resource section: categories, a per-category home, filtered list
 * pages, a detail by key and a paged search list, each in a ResponseEntity.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.JsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

import rx.Observable;

public interface JsApi {

    Observable<ResponseEntity<CategoryListEntity>> getCategories();

    Observable<ResponseEntity<JsHomeEntity>> getJsHome(int category);

    /**
     * Takes the category as a ResourceCategoryEnum plus a mainVersion string, unlike getJsHome,
     * which takes a plain int category.
     */
    Observable<ResponseEntity<JsListEntity>>
    getCategoryList(ResourceCategoryEnum category, String mainVersion, int page);

    Observable<ResponseEntity<JsNormalEntity>> getJsDetail(String key);

    Observable<ResponseEntity<JsListEntity>> getSearchList(int page);

}
