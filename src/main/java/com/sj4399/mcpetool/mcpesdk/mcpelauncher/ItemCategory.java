/*
 * Non-instantiable holder of item category codes: four distinct single-bit flags plus -1 for
 * internal items.
 */
package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

public final class ItemCategory {
	
	public static final int MATERIAL = 0x1;
	public static final int TOOL = 0x2;
	public static final int FOOD = 0x4;
	public static final int DECORATION = 0x8;
	public static final int INTERNAL = -1;

	// prevent instantiation
	private ItemCategory() { }
}
