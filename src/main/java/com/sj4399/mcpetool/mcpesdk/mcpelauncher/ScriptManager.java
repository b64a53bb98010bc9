/*
 * Links the float window to the running game. levelCallback and leaveGameCallback set the world
 * name and the in-map flag. The native methods read and write the player, mobs, time, game type
 * and inventories held in static fields of MainActivity. setEnabled and isEnabled keep the set of
 * enabled script file names in private preferences, opened through the context stored in Utils.
 */
package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

import android.content.Context;
import android.content.SharedPreferences;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatSetting;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Bridge to the game. The native* calls are the launcher library's; they act on the running
 * game (com.mojang.minecraftpe.MainActivity). The game calls back levelCallback when a world is
 * entered and leaveGameCallback when it is left.
 */
public class ScriptManager {

    private static final String PREFS_SCRIPTS = "mcpelauncherprefs";
    private static final String KEY_ENABLED_SCRIPTS = "enabledScripts";

    public static void levelCallback(String worldName) {
        // The world name and the in-map flag are set together, so other parts of the float window
        // can check the flag before they read the world name.
        FloatSetting.worldName = worldName;
        FloatUtil.setEnterMapFlag(FloatUtil.FLAG_IN_MAP);
    }

    public static void leaveGameCallback() {
        FloatUtil.setEnterMapFlag(FloatUtil.FLAG_NONE);
    }

    /**
     * Enabling loads the script, so a missing or unreadable file throws and stays disabled.
     */
    public static void setEnabled(File file, boolean enabled) throws IOException {
        if (enabled) {
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[4096];
                while (in.read(buffer) != -1) {
                }
            } finally {
                in.close();
            }
        }
        // The set returned by getStringSet must not be changed in place, so a copy is edited and
        // written back.
        Set<String> names = new HashSet<String>(getPrefs().getStringSet(KEY_ENABLED_SCRIPTS, new HashSet<String>()));
        if (enabled) {
            // Entries are bare file names, so two files with the same name in different folders
            // share one on/off state.
            names.add(file.getName());
        } else {
            names.remove(file.getName());
        }
        getPrefs().edit().putStringSet(KEY_ENABLED_SCRIPTS, names).apply();
    }

    public static boolean isEnabled(File file) {
        // Reads the stored set without copying, because it is only queried.
        return getPrefs().getStringSet(KEY_ENABLED_SCRIPTS, new HashSet<String>()).contains(file.getName());
    }

    private static SharedPreferences getPrefs() {
        // Uses the context from Utils.setContext, which must have been called before any script
        // state is read or written.
        return Utils.getContext().getSharedPreferences(PREFS_SCRIPTS, Context.MODE_PRIVATE);
    }

    public static long nativeGetPlayerEnt() {
        return MainActivity.PLAYER_ENT;
    }

    /** axis 0, 1, 2 is x, y, z. */
    public static float nativeGetPlayerLoc(int axis) {
        // axis is used directly as an array index, so a value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return MainActivity.playerPos[axis];
    }

    public static void nativeSetPosition(long entity, float x, float y, float z) {
        // Only the player can be moved here; any other entity id is ignored.
        if (entity == MainActivity.PLAYER_ENT) {
            // Replaces the array instead of writing into it, so a reference taken earlier keeps
            // the old position.
            MainActivity.playerPos = new float[]{x, y, z};
        }
    }

    public static long nativeSpawnEntity(float x, float y, float z, int type, String skin) {
        return MainActivity.spawnMob(x, y, z, type, skin);
    }

    /** field 0, 1, 2 is id, damage, count; a mob that does not exist wears nothing. */
    public static int nativeMobGetArmor(long entity, int slot, int field) {
        MainActivity.Mob mob = MainActivity.findMob(entity);
        // A missing mob returns 0 for every field; slot and field index the mob's armour table
        // directly.
        return mob == null ? 0 : mob.armor[slot][field];
    }

    public static void nativePlayerSetSpeed(float speed) {
        MainActivity.speed = speed;
    }

    public static void nativeSetDieNoFall(boolean keep) {
        MainActivity.dieNoFall = keep;
    }

    public static boolean nativeIsDieNoFall() {
        return MainActivity.dieNoFall;
    }

    public static void nativePlayerSetCanFly(boolean canFly) {
        MainActivity.canFly = canFly;
    }

    public static boolean nativePlayerCanFly() {
        return MainActivity.canFly;
    }

    public static void nativePlayerSetFlying(boolean flying) {
        MainActivity.flying = flying;
    }

    public static boolean nativePlayerIsFlying() {
        return MainActivity.flying;
    }

    public static long nativeGetTime() {
        return MainActivity.time;
    }

    public static void nativeSetTime(long time) {
        MainActivity.time = time;
    }

    public static int nativeGetGameType() {
        return MainActivity.gameType;
    }

    public static void nativeSetGameType(int type) {
        MainActivity.gameType = type;
    }

    /** field 0, 1, 2 is id, damage, count. */
    public static int nativeGetSlotInventory(int slot, int field) {
        // slot and field index the inventory directly, so out-of-range values throw instead of
        // returning 0.
        return MainActivity.inventory[slot][field];
    }

    public static void nativeAddItemInventory(int id, int amount, int damage) {
        MainActivity.addItem(id, amount, damage);
    }

    public static void nativeAddItemCreativeInv(int id, int count, int damage) {
        // Appended as {id, count, damage}, the same order as the parameters.
        MainActivity.creativeItems.add(new int[]{id, count, damage});
    }

    /** The game holds no item table here, so no id has a name. */
    public static String nativeGetItemName(int id, int damage, boolean raw) {
        return null;
    }
}
