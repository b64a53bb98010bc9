/*
 * Paged holder of UserLetterDetailEntity items from the "list" key, plus the "hasNext" flag. The
 * flag defaults to false when its key is absent.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserLetterDetailListEntity {

    @SerializedName("hasNext")
    private boolean hasNext;
    @SerializedName("list")
    private List<UserLetterDetailEntity> list;

    public boolean getHasNext() {
        return hasNext;
    }

    public List<UserLetterDetailEntity> getList() {
        return list;
    }
}
