/*
 * Generic reply envelope that Gson fills from JSON with a numeric code, a message and a payload of
 * type T. Callers read all three through the getters, and only the payload can be replaced
 * afterwards.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
    private static final String TAG = ApiResponse.class.getSimpleName();

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("result")
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Writes msg without quotes, so code 0, msg ok and no result give {"code":0, "msg":ok,
        // "result":null}.
        StringBuilder builder = new StringBuilder();
        builder.append("{\"code\":").append(code)
                .append(", \"msg\":").append(msg)
                .append(", \"result\":").append(result == null ? "null" : result.toString())
                .append("}");
        return builder.toString();
    }
}
