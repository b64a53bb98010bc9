package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.NewsListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.UserSearchListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

/**
 * Declares paged search calls, one per result kind: maps, news, skins, Js, videos and users. Each
 * emits its own list entity inside a ResponseEntity.
 */
public interface SearchApi {
    Observable<ResponseEntity<MapListEntity>> searchMaps(String key, int page);

    /**
     * Only searchNews takes an extra int type, ahead of the key.
     */
    Observable<ResponseEntity<NewsListEntity>> searchNews(int type, String key, int page);

    /**
     * Here the String argument is named type; the other searches pass a key, s or keywords in that
     * position.
     */
    Observable<ResponseEntity<SkinListEntity>> searchSkins(String type, int page);
    Observable<ResponseEntity<JsListEntity>> searchJs(String s, int page);

    Observable<ResponseEntity<VideoListEntity>> searchVideos(String s, int page);

    Observable<ResponseEntity<UserSearchListEntity>> searchUsers(String keywords, int page);
}
