package com.sj4399.mcpetool.data.source.entities;

import java.io.Serializable;

/**
 * @desc: 显示项
 */
public interface DisplayItem extends Serializable {
}
