/*
 * Maps a JSON object whose amount key gives an int count and whose list key fills items; both are
 * read-only after parsing.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class McMessageTipEntity {
    @SerializedName("amount")
    private int amount;
    @SerializedName("list")
    private List<McMessageTipItemEntity> items;

    public int getAmount() {
        return amount;
    }

    public List<McMessageTipItemEntity> getItems() {
        return items;
    }
}
