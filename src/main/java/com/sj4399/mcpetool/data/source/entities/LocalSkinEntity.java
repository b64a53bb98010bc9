/*
 * Skin kept on the device, adding skin state to what LocalMapEntity holds. No field carries
 * @SerializedName and each has a setter. doubleDeck and skinFront hold the same kind of value as
 * the SkinEntity fields of those names, and both booleans start false.
 */
package com.sj4399.mcpetool.data.source.entities;

/**
 * @desc:本地皮肤
 */
public class LocalSkinEntity extends LocalMapEntity {
    private boolean localSkin;
    private int doubleDeck;
    private String skinFront;
    private boolean used;

    public boolean isLocalSkin() {
        return localSkin;
    }

    public void setLocalSkin(boolean localSkin) {
        this.localSkin = localSkin;
    }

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

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
