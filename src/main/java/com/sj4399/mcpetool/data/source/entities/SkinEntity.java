package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

/**
 * @desc:皮肤; stored in the SkinEntity table by SkinEntityAdapter. The back, left and right
 * images come only from the server.
 */
public class SkinEntity extends ResourceEntity {
    @SerializedName("doubleDeck")
    private int doubleDeck;     //是否双层皮肤
    @SerializedName("skinFront")
    private String skinFront;   //正面图
    @SerializedName("skinBack")
    private String skinBack;
    @SerializedName("skinLeft")
    private String skinLeft;
    @SerializedName("skinRight")
    private String skinRight;

    public int getDoubleDeck() {
        return doubleDeck;
    }

    public void setDoubleDeck(int doubleDeck) {
        this.doubleDeck = doubleDeck;
    }

    public String getSkinFront() {
        return skinFront;
    }

    public void setSkinFront(String skinFront) {
        this.skinFront = skinFront;
    }

    public String getSkinBack() {
        return skinBack;
    }

    public String getSkinLeft() {
        return skinLeft;
    }

    public String getSkinRight() {
        return skinRight;
    }
}
