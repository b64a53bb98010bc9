/*
 * Runs keyword searches for maps, news, skins, JS scripts, videos and users through a V2 SearchApi
 * proxy. Each method URL-encodes the keywords with the platform default charset and forwards them
 * with the page number. All methods except searchNews also pass a fixed type value. searchNews
 * takes its type from the caller.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.api.SearchApi;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.NewsListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.UserSearchListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.net.URLEncoder;

import rx.Observable;

public class SearchRepository implements com.sj4399.mcpetool.data.api.SearchApi {
    SearchApi searchService = ServiceFactory.createV2Service(SearchApi.class);

    @Override
    public Observable<ResponseEntity<MapListEntity>> searchMaps(String keywords, int page) {
        // Encoding turns spaces into '+' and non-ASCII characters into %XX byte escapes; for
        // example, "red house" becomes "red+house".
        return searchService.searchMaps(1, URLEncoder.encode(keywords), page);
    }

    @Override
    public Observable<ResponseEntity<NewsListEntity>> searchNews(int type, String keywords, int page) {
        // The type argument is forwarded unchanged, so the caller chooses it.
        return searchService.searchNews(type, URLEncoder.encode(keywords), page);
    }

    @Override
    public Observable<ResponseEntity<SkinListEntity>> searchSkins(String keywords, int page) {
        return searchService.searchSkins(2, URLEncoder.encode(keywords), page);
    }

    @Override
    public Observable<ResponseEntity<JsListEntity>> searchJs(String keywords, int page) {
        return searchService.searchJsScripts(3, URLEncoder.encode(keywords), page);
    }

    @Override
    public Observable<ResponseEntity<VideoListEntity>> searchVideos(String keywords, int page) {
        return searchService.searchVideos(4, URLEncoder.encode(keywords), page);
    }

    @Override
    public Observable<ResponseEntity<UserSearchListEntity>> searchUsers(String keywords, int page) {
        // Each search method hard-codes its own type value (1, 2, 3, 4 or 7) and pairs it with its
        // own SearchApi method.
        return searchService.searchUsers(7, URLEncoder.encode(keywords), page);
    }
}
