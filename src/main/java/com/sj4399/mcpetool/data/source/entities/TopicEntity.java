package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:帖子
 */
public class TopicEntity extends BaseEntity implements DisplayItem {
}
