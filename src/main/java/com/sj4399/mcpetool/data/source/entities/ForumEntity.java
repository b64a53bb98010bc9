package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:论坛
 */
public class ForumEntity extends BaseEntity implements DisplayItem {
}
