/*
 * One page of exchange records, with paging flags from DataListEnity and the rows under the JSON
 * key list.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeListEntity extends DataListEnity {
    @SerializedName("list")
    private List<ExchangeEntity> list;

    public List<ExchangeEntity> getList() {
        return list;
    }

    public void setList(List<ExchangeEntity> list) {
        this.list = list;
    }
}
