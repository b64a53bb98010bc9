/*
 * An IncomeEntity row of icon, title, coin and date, extended with an order id and a status. Here
 * status is a String, not an int as in DressupPortraitEntity.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class ExchangeEntity extends IncomeEntity {
    @SerializedName("status")
    private String status;
    @SerializedName("orderId")
    private String orderId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
