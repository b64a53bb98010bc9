/*
 * A ResourceEntity that also carries the file's md5 string, read from the JSON key md5.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class JsNormalEntity extends ResourceEntity {
    @SerializedName("md5")
    private String md5;     // 文件md5

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
