/*
 * Empty Serializable base that passes Java serialization on to its subclasses.
 */
package com.sj4399.mcpetool.data.source.entities.base;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}
