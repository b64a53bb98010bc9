/*
 * One page of maps from the JSON key "list". setList replaces the page in place, and getList is
 * null if the key was missing.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * @desc:地图列表(一页)
 */
public class MapListEntity extends DataListEnity implements DisplayItem {
    @SerializedName("list")
    private List<MapEntity> list;

    public List<MapEntity> getList() {
        return list;
    }

    public void setList(List<MapEntity> list) {
        this.list = list;
    }
}
