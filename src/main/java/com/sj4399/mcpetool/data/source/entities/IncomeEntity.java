/*
 * Gson-mapped income record with icon, title, coin and date, all kept as the strings the server
 * sends. The fields are protected, and ExchangeEntity extends this class with an order id and a
 * status.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class IncomeEntity implements DisplayItem {
    @SerializedName("icon")
    protected String icon;
    @SerializedName("title")
    protected String title;
    /**
     * Coin is a String, not a number, so convert it before summing or comparing.
     */
    @SerializedName("coin")
    protected String coin;
    @SerializedName("date")
    protected String date;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
