/*
 * News home response: Gson fills the carousel, news and strategy lists from keys of those names,
 * alongside what DataListEnity holds. Each list is null when its key is absent, so check it before
 * iterating.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * @desc:资讯首页: carousel, news and strategy lists.
 */
public class NewsHomeEntity extends DataListEnity {
    @SerializedName("carousel")
    private List<BannerEntity> carousel;
    @SerializedName("news")
    private List<NewsItemEntity> news;
    @SerializedName("strategy")
    private List<StrategyItemEntity> strategy;

    public List<BannerEntity> getCarousel() {
        return carousel;
    }

    public List<NewsItemEntity> getNews() {
        return news;
    }

    public List<StrategyItemEntity> getStrategy() {
        return strategy;
    }
}
