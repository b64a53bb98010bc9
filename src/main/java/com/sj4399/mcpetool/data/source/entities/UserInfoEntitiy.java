/*
 * Read-only Gson model of the account: id, userId, userName, the auth string with its authExpire,
 * and zhubi. Every field is a String, including the expiry, so callers must parse it themselves.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @desc:登录用户; sent by user/user/syncData and kept serialised by UserPreference, so it stays
 * Serializable.
 */
public class UserInfoEntitiy implements Serializable {
    /**
     * Fixed at 1 so that stored copies still read back after compatible field changes; changing it
     * makes objects stored earlier fail to deserialise with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("auth")
    private String auth;
    @SerializedName("authExpire")
    private String authExpire;
    @SerializedName("zhubi")
    private String zhubi;       //竹币

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAuth() {
        return auth;
    }

    public String getAuthExpire() {
        return authExpire;
    }

    public String getZhubi() {
        return zhubi;
    }
}
