/*
 * Groups the three header sections of the video home page: carousel, categories and hot videos.
 * The fields carry no @SerializedName, so any Gson mapping goes by field name. Unlike
 * VideoHomeEntity's hot key, this means reading hotVideo needs a key named hotVideo. The setters
 * let code fill each list directly.
 */
package com.sj4399.mcpetool.data.source.entities;

import java.util.List;

/**
 * @desc:视频首页头部: carousel, categories and hot videos.
 */
public class VideoHeaderEntity implements DisplayItem {
    private List<BannerEntity> carousel;
    private List<CategoryEntity> category;
    private List<VideoEntity> hotVideo;

    public List<BannerEntity> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<BannerEntity> carousel) {
        this.carousel = carousel;
    }

    public List<CategoryEntity> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryEntity> category) {
        this.category = category;
    }

    public List<VideoEntity> getHotVideo() {
        return hotVideo;
    }

    public void setHotVideo(List<VideoEntity> hotVideo) {
        this.hotVideo = hotVideo;
    }
}
