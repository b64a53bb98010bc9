package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:商品
 */
public class ShopItemEntity extends BaseEntity implements DisplayItem {
}
