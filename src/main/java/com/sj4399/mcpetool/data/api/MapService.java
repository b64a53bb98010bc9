/*
 * Declares the map, skin and Js-list calls as methods that each return an RxJava Observable
 * instead of a direct result. Reads take a page number or an id and emit a ResponseEntity that
 * wraps the typed list or detail entity. Uploads take text fields plus one File and emit a
 * BaseResponseEntity. Nothing is sent until a caller subscribes.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponseEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.io.File;

import rx.Observable;

public interface MapService {

    /***
     * 地图详情
     *
     * @param fid
     * @return
     */
    Observable<ResponseEntity<SubmissionConfigsEntity>> getMapDetail(String fid);

    /***
     * 地图列表
     *
     * @param category
     * @param page
     * @return
     */
    Observable<ResponseEntity<MapListEntity>> getMapList(String category, int page);

    /***
     * 上传地图文件
     *
     * @param title
     * @param description
     * @param version
     * @param file
     * @return
     */
    Observable<BaseResponseEntity> uploadMap(String title,
                                             String description,
                                             String version,
                                             File file);

    /**
     * Takes a name and a kind string where uploadMap takes a title; the single File is still the
     * only binary argument.
     */
    Observable<BaseResponseEntity> uploadMapWithCover(
                                                      String name,
                                                      String description,
                                                      String version,
                                                      String kind,
                                                      File file);


    /***
     * 皮肤列表分类
     *
     * @param type
     * @param page
     * @return
     */
    Observable<ResponseEntity<SkinListEntity>> getSkinListByCategory(
            String type,
            int page
    );

    /**
     * Skin upload with a cate string for the category and the skin file as its payload.
     */
    Observable<BaseResponseEntity> uploadSkin(
            String title,
            String description,
            String cate,
            File skinfile
    );


    /**
     * Paged Js list filtered by the type string; page is passed through unchanged.
     */
    Observable<ResponseEntity<JsListEntity>> getJsList(
            String type,
            int page
    );

}
