package com.sj4399.mcpetool.event;

/**
 * The installed game version may have changed; the home page shows it again.
 */
public class GameVersionEvent {
}
