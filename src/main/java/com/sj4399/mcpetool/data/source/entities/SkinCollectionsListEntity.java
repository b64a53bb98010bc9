package com.sj4399.mcpetool.data.source.entities;

/**
 * @desc:皮肤合集列表(一页)
 */
public class SkinCollectionsListEntity extends ResourceCollectionsListEntity {
}
