/*
 * Gson model of one game server: display fields, connection data in domain and port, a qq contact,
 * startTime and endTime, a gameVersion, an amount and a list of screenshot addresses. Every scalar
 * is a String and no time value is parsed here. Only getters exist, and a key absent from the
 * response leaves its field null.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;
import java.util.List;

/**
 * @desc:服务器
 */
public class ServerEntity extends BaseEntity implements DisplayItem {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("description")
    private String description;
    @SerializedName("domain")
    private String domain;
    /**
     * A String, not an int: convert it before numeric use. A malformed value fails only at that
     * conversion.
     */
    @SerializedName("port")
    private String port;
    @SerializedName("type")
    private String type;
    @SerializedName("qq")
    private String qq;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("gameVersion")
    private String gameVersion;
    @SerializedName("amount")
    private String amount;
    /**
     * Null when the key is absent, so check it before iterating.
     */
    @SerializedName("printScreen")
    private List<String> printScreen;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getDomain() {
        return domain;
    }

    public String getPort() {
        return port;
    }

    public String getType() {
        return type;
    }

    public String getQq() {
        return qq;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public String getAmount() {
        return amount;
    }

    public List<String> getPrintScreen() {
        return printScreen;
    }
}
