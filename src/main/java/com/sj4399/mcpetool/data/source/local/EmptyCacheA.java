/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.sj4399.mcpetool.data.source.local;

public class EmptyCacheA {
}
