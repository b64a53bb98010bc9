/*
 * Static wrappers over ScriptManager's native game-mode and time calls. Each one catches
 * Exception: the getters then return 0 and the setters do nothing. The time helpers work on a
 * 19200-tick cycle.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.util;

import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

/**
 * 浮窗使用的ScriptManager
 */

public class FloatScriptManager {
    /**
     * Returns the native value, or 0 if the call throws.
     */
    public static int getGameMode() {
        try {
            int i; //游戏模式
            i = ScriptManager.nativeGetGameType();
            return i;
        } catch (Exception e) {
            return 0;
        }
    }

    public static void setGameMode(int mode) {
        try {
            // Both branches pass mode through unchanged.
            if (getGameMode() == 0) {
                ScriptManager.nativeSetGameType(mode);
            } else {
                ScriptManager.nativeSetGameType(mode);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 当前时间处于一个19200周期的前9600内返回1,否则返回0
     */
    public static int getGameTime() {
        try {
            int i; //游戏时间
            long i0; //当前时间,未经处理的游戏时间
            long i1; //游戏时间
            i0 = ScriptManager.nativeGetTime();
            i1 = i0;
            // Example: time 25000 gives a cycle start of 19200 and a threshold of 28800, so the
            // result is 1; time 30000 gives 0.
            if (i1 < ((long) (i1 / 19200) * 19200 + 9600)) {
                i = 1;
            } else {
                i = 0;
            }
            return i;
        } catch (Exception e) {
            return 0;
        }
    }

    public static void setGameTime(int timeOfDay) {
        try {
            long i0; //当前时间,长整型
            int i1; //目标时间段
            long i2; //当前时间
            long i3; //目标时间段,长整型
            i0 = ScriptManager.nativeGetTime();
            i1 = timeOfDay;
            i2 = i0;
            i3 = i1;
            // 0 sets the start of the current cycle, e.g. 25000 becomes 19200. 1 sets that start
            // plus 11040, giving 30240. Any other value changes nothing.
            if (i3 == 0) {
                ScriptManager.nativeSetTime((long) (i2 / 19200) * 19200);
            } else if (i3 == 1) {
                ScriptManager.nativeSetTime((long) (i2 / 19200) * 19200 + 11040);
            }
        } catch (Exception e) {
        }
    }
}
