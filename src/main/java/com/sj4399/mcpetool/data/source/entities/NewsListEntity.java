/*
 * One page of news items parsed from the JSON key "list". setList replaces the page, and getList
 * is null when the key is missing.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * @desc:资讯列表(一页)
 */
public class NewsListEntity extends DataListEnity implements DisplayItem {
    @SerializedName("list")
    private List<NewsItemEntity> list;

    public List<NewsItemEntity> getList() {
        return list;
    }

    public void setList(List<NewsItemEntity> list) {
        this.list = list;
    }
}
