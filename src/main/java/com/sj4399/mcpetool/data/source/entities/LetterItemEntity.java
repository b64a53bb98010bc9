package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:私信项
 */
public class LetterItemEntity extends BaseEntity implements DisplayItem {
}
