/*
 * Gson model of one exchangeable item: each field is filled from the JSON key of the same name
 * through @SerializedName. Only getters exist, so instances are read-only after parsing. Every
 * value, price included, arrives as a String, and a key absent from the response leaves its field
 * null.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:兑换商品
 */
public class GoodsEntity extends BaseEntity implements DisplayItem {
    @SerializedName("id")
    private String id;
    /** The goods' type, sent as the exchange's changeType: "0" a phone top-up, "1" QQ coins. */
    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("price")
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPrice() {
        return price;
    }
}
