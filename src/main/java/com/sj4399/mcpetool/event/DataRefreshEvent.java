package com.sj4399.mcpetool.event;

/**
 * Asks the recommended-games list to load its data again (posted when an APK finished downloading).
 */
public class DataRefreshEvent {
}
