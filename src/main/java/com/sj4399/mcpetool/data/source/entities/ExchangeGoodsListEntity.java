/*
 * Gson-mapped goods catalogue made of an update-time string and the list of goods.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

import java.util.List;

public class ExchangeGoodsListEntity extends BaseEntity {
  @SerializedName("updateTime")
  private String updateTime;

  /**
   * The Java name differs from the JSON key, because the list is read from the array named
   * virtual.
   */
  @SerializedName("virtual")
  private List<GoodsEntity> goodsEntities;

  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public List<GoodsEntity> getGoodsEntities() {
    return goodsEntities;
  }

  public void setGoodsEntities(List<GoodsEntity> goodsEntities) {
    this.goodsEntities = goodsEntities;
  }
}
