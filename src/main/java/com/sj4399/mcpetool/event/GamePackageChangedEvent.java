package com.sj4399.mcpetool.event;

/**
 * The installed game package may have changed; the version manager rebinds its rows.
 */
public class GamePackageChangedEvent {
}
