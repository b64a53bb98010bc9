/*
 * Deserialized video home response. Gson maps the carousel, category, hot and newest keys onto
 * four lists, with the hot key landing in hotVideo. There are no setters, so the lists change only
 * through deserialization, and any absent key leaves its list null.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * @desc:视频首页: carousel, categories, hot videos and a page of the newest.
 */
public class VideoHomeEntity extends DataListEnity {
    @SerializedName("carousel")
    private List<BannerEntity> carousel;
    @SerializedName("category")
    private List<CategoryEntity> category;
    @SerializedName("hot")
    private List<VideoEntity> hotVideo;
    @SerializedName("newest")
    private List<VideoEntity> newest;

    public List<BannerEntity> getCarousel() {
        return carousel;
    }

    public List<CategoryEntity> getCategory() {
        return category;
    }

    public List<VideoEntity> getHotVideo() {
        return hotVideo;
    }

    public List<VideoEntity> getNewest() {
        return newest;
    }
}
