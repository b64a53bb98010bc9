/*
 * Holds the code and message keys of a JSON response; Gson fills the fields by reflection, so only
 * getters exist.
 */
package com.sj4399.mcpetool.data.source.entities.base;

import com.google.gson.annotations.SerializedName;

public class BaseResponseEntity {
    @SerializedName("code")
    protected int code;
    @SerializedName("message")
    protected String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseResponseEntity{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
