package com.sj4399.mcpetool.mcpesdk.floatview.util;

/**
 * State the float window shares between its pages: the world now played, the player's position
 * and the four saved teleport points, each as "x:<x> y:<y> z:<z>" or "" when unsaved.
 */
public class FloatSetting {

    public static String worldName = "";

    public static float playerlocx;
    public static float playerlocy;
    public static float playerlocz;

    public static String playerloc1 = "";
    public static String playerloc2 = "";
    public static String playerloc3 = "";
    public static String playerloc4 = "";
}
