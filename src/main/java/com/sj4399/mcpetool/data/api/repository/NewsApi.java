/*
 * Fetches the news home feed and paged news lists by forwarding calls to a news service made by
 * ServiceFactory.createService.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.NewsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.NewsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public class NewsApi implements com.sj4399.mcpetool.data.api.NewsApi {
    private com.sj4399.mcpetool.data.source.api.NewsApi newsService = ServiceFactory.createService(com.sj4399.mcpetool.data.source.api.NewsApi.class);

    @Override
    public Observable<ResponseEntity<NewsHomeEntity>> getNewsHome() {
        return newsService.getNewsHome();
    }

    @Override
    public Observable<ResponseEntity<NewsListEntity>> getNewsList(int mPage, int mPageSize) {
        // The caller chooses both the page and the page size, and they are sent as given; no
        // bounds are checked here.
        return newsService.getNewsList(mPage, mPageSize);
    }
}
