/*
 * Gson reads the page's skins from the JSON key list; a missing key leaves getList() null, so
 * check it before iterating.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * @desc:皮肤列表(一页)
 */
public class SkinListEntity extends DataListEnity implements DisplayItem {
    @SerializedName("list")
    private List<SkinEntity> list;

    public List<SkinEntity> getList() {
        return list;
    }

    public void setList(List<SkinEntity> list) {
        this.list = list;
    }
}
