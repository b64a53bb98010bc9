/*
 * Paged holder of LetterEntity items read from "list", with the "hasNext" boolean alongside. Gson
 * leaves that boolean false when the key is missing.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LetterListEntity {
    @SerializedName("hasNext")
    private boolean hasNext;

    @SerializedName("list")
    private List<LetterEntity> list;

    public boolean getHasNext() {
        return hasNext;
    }

    public List<LetterEntity> getList() {
        return list;
    }
}
