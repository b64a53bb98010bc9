/*
 * Adds a generic data payload to the code and message of BaseResponseEntity.
 */
package com.sj4399.mcpetool.data.source.entities.base;

import com.google.gson.annotations.SerializedName;

public class ResponseEntity<T> extends BaseResponseEntity {
    /**
     * Gson can fill data as T only when it is given the full parameterized type, such as through a
     * TypeToken.
     */
    @SerializedName("data")
    T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResponseEntity{" +
                "\ncode=" + code +
                ",\nmessage=" + message +
                ",\ndata=" + data +
                '}';
    }
}
