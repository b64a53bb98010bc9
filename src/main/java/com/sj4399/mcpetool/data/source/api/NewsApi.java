package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.NewsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.NewsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Desc: 新闻模块
 */
public interface NewsApi {

    /**
     * 新闻首页
     *
     * @return 新闻首页
     */
    @GET("article/article/home")
    Observable<ResponseEntity<NewsHomeEntity>> getNewsHome();

    /**
     * 资讯列表
     *
     * @param ntype 新闻类型
     * @param page  分页页码
     * @return 新闻列表
     */
    @GET("article/article/list/type/{type}/p/{page}")
    Observable<ResponseEntity<NewsListEntity>> getNewsList(@Path("type") int ntype, @Path("page") int page);
}
