/*
 * One page of user activities parsed from the JSON key "list"; getList returns null when that key
 * is absent.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;
import java.util.List;

/**
 * @desc:活动列表
 */
public class ItemListEntity extends BaseEntity {
    @SerializedName("list")
    private List<UserActiveEntity> list;

    public List<UserActiveEntity> getList() {
        return list;
    }
}
