/*
 * Extends the base response holder with an isShow value read from "isShow" and kept as a raw
 * String, not a boolean.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponseEntity;

public class ShowableEntity extends BaseResponseEntity {
    @SerializedName("isShow")
    public String isShow;
    public String getIsShow(){
        return this.isShow;
    }
}
