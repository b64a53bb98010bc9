/*
 * Read-only holder for one letter record, filled by Gson from same-named JSON keys. Every value,
 * ids and date included, stays a raw String with no parsing, and a key absent from the JSON leaves
 * its field null.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class LetterEntity {
    @SerializedName("userId")
    private String userId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("type")
    private String type;
    @SerializedName("id")
    private String id;
    @SerializedName("date")
    private String date;
    @SerializedName("status")
    private String status;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
