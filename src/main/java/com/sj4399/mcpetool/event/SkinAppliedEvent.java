package com.sj4399.mcpetool.event;

/**
 * The skin in use changed; skin lists redraw their items.
 */
public class SkinAppliedEvent {
}
