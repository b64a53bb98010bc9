/*
 * Paged response holder: Gson fills the FansEntity list from the "list" key and the boolean from
 * "hasNext". The boolean stays false when its key is missing.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedListEntity {
    @SerializedName("hasNext")
    private boolean hasNext;

    @SerializedName("list")
    private List<FansEntity> list;

    public boolean getHasNext() {
        return hasNext;
    }

    public List<FansEntity> getList() {
        return list;
    }
}
