/*
 * Marker subtype of RefreshContract that adds no members of its own.
 */
package com.sj4399.mcpetool.app.contract;

public interface RefreshableContract extends RefreshContract{
}
