package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:收藏项
 */
public class CollectionItemEntity extends BaseEntity implements DisplayItem {
}
