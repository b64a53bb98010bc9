package com.sj4399.mcpetool.data.source.entities;

/**
 * @desc:皮肤合集详情头部
 */
public class SkinCollectHeaderEntity extends ResourceCollectHeaderEntity {
}
