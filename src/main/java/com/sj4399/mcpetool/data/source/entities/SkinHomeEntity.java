/*
 * Gson fills the three lists from the JSON keys carousel, hot and newest. The class has no
 * setters, so a key missing from the response leaves its getter returning null.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * @desc:皮肤首页: carousel, the hot list and a page of the newest skins.
 */
public class SkinHomeEntity extends DataListEnity {
    @SerializedName("carousel")
    private List<BannerEntity> carousel;
    @SerializedName("hot")
    private List<SkinEntity> hotSkinList;
    @SerializedName("newest")
    private List<SkinEntity> newestSkinList;

    public List<BannerEntity> getCarousel() {
        return carousel;
    }

    public List<SkinEntity> getHotSkinList() {
        return hotSkinList;
    }

    public List<SkinEntity> getNewestSkinList() {
        return newestSkinList;
    }
}
