/*
 * Holds the developer key, developer secret and game name as public string constants.
 */
package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

public class KamcordConstants {

    public static final String DEV_KEY = "YOUR_KAMCORD_DEV_KEY";
    public static final String DEV_SECRET = "YOUR_KAMCORD_DEV_SECRET";
    public static final String GAME_NAME = "BlockLauncher";
}
