package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:列表项
 */
public class ListItemEntity extends BaseEntity implements DisplayItem {
}
