package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:个人资料
 */
public class PersonalInfoEntity extends BaseEntity implements DisplayItem {
}
