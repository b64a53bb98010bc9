/*
 * Message type with its unread count: Gson fills type, title and amount. amount is an int, so a
 * missing "amount" key leaves it at 0, and unlike type and title it has no setter. iconResId has
 * no @SerializedName and stays 0 until setIconResId is called.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:消息类型和未读数量; the icon is set locally.
 */
public class McMessageTipItemEntity extends BaseEntity implements DisplayItem {
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("amount")
    private int amount;
    private int iconResId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAmount() {
        return amount;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
