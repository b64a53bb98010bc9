/*
 * Marker type with no fields; receivers identify it by its class alone.
 */
package com.sj4399.mcpetool.event;

public class LoginResultEvent {
}
