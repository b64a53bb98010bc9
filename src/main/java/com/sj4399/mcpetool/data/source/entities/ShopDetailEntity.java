package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:商品详情
 */
public class ShopDetailEntity extends BaseEntity implements DisplayItem {
}
