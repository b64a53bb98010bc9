/*
 * Declares the news home fetch and a list fetch filtered by int category and page, both wrapped in
 * ResponseEntity.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.NewsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.NewsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public interface NewsApi {
    Observable<ResponseEntity<NewsHomeEntity>> getNewsHome();

    Observable<ResponseEntity<NewsListEntity>> getNewsList(int category, int page);

}
