/*
 * Map home response: Gson fills three lists from the keys carousel, hot and newest, on top of what
 * DataListEnity holds. The two map list fields are named differently from their keys, so those
 * annotations are required.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * @desc:地图首页: carousel, the hot list and a page of the newest maps.
 */
public class MapHomeEntity extends DataListEnity {
    @SerializedName("carousel")
    private List<BannerEntity> carousel;
    @SerializedName("hot")
    private List<MapEntity> hotMapList;
    @SerializedName("newest")
    private List<MapEntity> newestMapList;

    public List<BannerEntity> getCarousel() {
        return carousel;
    }

    public List<MapEntity> getHotMapList() {
        return hotMapList;
    }

    public List<MapEntity> getNewestMapList() {
        return newestMapList;
    }
}
