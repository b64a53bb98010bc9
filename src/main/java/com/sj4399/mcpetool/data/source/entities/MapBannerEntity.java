package com.sj4399.mcpetool.data.source.entities;

import java.util.List;

/**
 * @desc:地图首页轮播, the banner row of a mixed list.
 */
public class MapBannerEntity implements DisplayItem {
    private List<BannerEntity> carousel;

    public List<BannerEntity> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<BannerEntity> carousel) {
        this.carousel = carousel;
    }
}
