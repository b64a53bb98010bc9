/*
 * One page of found users. Gson reads it from the response's list key. If that key is absent,
 * getList returns null, so check it before iterating; setList replaces the whole page.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * @desc:用户搜索结果(一页)
 */
public class UserSearchListEntity extends DataListEnity implements DisplayItem {
    @SerializedName("list")
    private List<UserSearchItemEntity> list;

    public List<UserSearchItemEntity> getList() {
        return list;
    }

    public void setList(List<UserSearchItemEntity> list) {
        this.list = list;
    }
}
