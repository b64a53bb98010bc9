/*
 * Wraps a string list that Gson fills from the JSON field named list into items.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StringListEntity {

    @SerializedName("list")
    private List<String> items;

    public List<String> getItems() {
        return items;
    }
}
