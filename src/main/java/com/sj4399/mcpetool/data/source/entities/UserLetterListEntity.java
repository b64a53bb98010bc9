/*
 * Paged holder of UserLetterEntity items from the "list" key, plus the "hasNext" flag. The flag
 * stays false when its key is absent.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserLetterListEntity {

    @SerializedName("hasNext")
    private boolean hasNext;
    @SerializedName("list")
    private List<UserLetterEntity> list;

    public boolean getHasNext() {
        return hasNext;
    }

    public List<UserLetterEntity> getList() {
        return list;
    }

}
