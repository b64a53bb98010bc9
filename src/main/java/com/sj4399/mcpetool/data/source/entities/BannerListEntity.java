/*
 * Holds the carousel list that Gson reads from the "carousel" JSON key. The list stays null when
 * that key is missing.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerListEntity {

    @SerializedName("carousel")
    private List<BannerEntity> carousel;

    public List<BannerEntity> getCarousel() {
        return carousel;
    }
}
