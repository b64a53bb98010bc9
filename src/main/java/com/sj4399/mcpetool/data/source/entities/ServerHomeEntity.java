/*
 * Server home response: Gson fills the carousel banners and a page of servers from the keys
 * carousel and list, alongside what DataListEnity holds. Either list is null when its key is
 * absent.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * @desc:服务器首页: carousel and a page of servers.
 */
public class ServerHomeEntity extends DataListEnity {
    @SerializedName("carousel")
    private List<BannerEntity> carousel;
    @SerializedName("list")
    private List<ServerEntity> list;

    public List<BannerEntity> getCarousel() {
        return carousel;
    }

    public List<ServerEntity> getList() {
        return list;
    }
}
