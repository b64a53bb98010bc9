/*
 * One page of navigation menu entries parsed from the JSON key "list". setList replaces the page,
 * and getList is null when the key is missing.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * @desc:导航菜单列表(一页)
 */
public class NavMenuListEntity extends DataListEnity implements DisplayItem {
    @SerializedName("list")
    private List<NavMenuEntity> list;

    public List<NavMenuEntity> getList() {
        return list;
    }

    public void setList(List<NavMenuEntity> list) {
        this.list = list;
    }
}
