/*
 * Gson-mapped record for a dress-up portrait item. It holds an id, a title and two images, a coin
 * amount, a storage period, the time left and a status code. Every number is a primitive int, so a
 * key missing from the JSON reads back as 0, and absent cannot be told apart from zero.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DressupPortraitEntity implements DisplayItem, Serializable {

    /**
     * A numeric id, unlike the String ids of entities such as BannerEntity.
     */
    @SerializedName("id")
    private int id;                       //id
    @SerializedName("title")
    private String title;                 //标题
    @SerializedName("icon")
    private String icon;                  //icon
    @SerializedName("labelIcon")
    private String labelIcon;             //labelIcon
    @SerializedName("coin")
    private int coin;                     //金币
    /**
     * deadlines and remainingTime are raw ints copied from the JSON, with no unit conversion in
     * this class.
     */
    @SerializedName("deadlines")
    private int deadlines;                //保存期限
    @SerializedName("remainingTime")
    private int remainingTime;            //剩余时间
    /**
     * An opaque int code; this class defines no constants for its values.
     */
    @SerializedName("status")
    private int status;                   //状态

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabelIcon() {
        return labelIcon;
    }

    public void setLabelIcon(String labelIcon) {
        this.labelIcon = labelIcon;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getDeadlines() {
        return deadlines;
    }

    public void setDeadlines(int deadlines) {
        this.deadlines = deadlines;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
