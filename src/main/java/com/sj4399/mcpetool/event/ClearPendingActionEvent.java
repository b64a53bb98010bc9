package com.sj4399.mcpetool.event;

/**
 * Drops the action HomeActivity keeps to run after a login.
 */
public class ClearPendingActionEvent {
}
