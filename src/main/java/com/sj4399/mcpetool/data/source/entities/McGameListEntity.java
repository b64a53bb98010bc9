/*
 * One page of game versions from the JSON key "list". setList replaces the page in place, and
 * getList is null if the key was missing.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * @desc:MC版本列表(一页)
 */
public class McGameListEntity extends DataListEnity implements DisplayItem {
    @SerializedName("list")
    private List<McGameEntity> list;

    public List<McGameEntity> getList() {
        return list;
    }

    public void setList(List<McGameEntity> list) {
        this.list = list;
    }
}
