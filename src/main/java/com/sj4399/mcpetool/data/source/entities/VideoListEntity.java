/*
 * One page of videos, read by Gson from the list key. setList lets code replace the page's videos
 * after loading.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * @desc:视频列表(一页)
 */
public class VideoListEntity extends DataListEnity implements DisplayItem {
    @SerializedName("list")
    private List<VideoEntity> list;

    public List<VideoEntity> getList() {
        return list;
    }

    public void setList(List<VideoEntity> list) {
        this.list = list;
    }
}
