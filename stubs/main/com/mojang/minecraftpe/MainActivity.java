/*
 * Stand-in for the game: Minecraft PE's com.mojang.minecraftpe.MainActivity together with the
 * launcher library's native side that mcpesdk.mcpelauncher.ScriptManager's native* calls reach.
 * It runs no game; it keeps in memory the state those calls read and change: the player's
 * position, the world time, the game type, walk speed, flying, keep-inventory, the inventory and
 * the spawned mobs. Entering the activity enters one world, as the game does after its menu.
 */
package com.mojang.minecraftpe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.sj4399.mcpetool.mcpesdk.floatview.ui.FloatManager;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

    public static final String WORLD_NAME = "My World";
    public static final long PLAYER_ENT = 1L;
    /** Slots 0..8 are the hotbar links, 9..44 the 36 inventory slots. */
    public static final int SLOT_COUNT = 45;

    /** True while the launcher wants the app's own resources instead of the game's. */
    public static boolean originResources;

    public static float[] playerPos = {0f, 64f, 0f};
    public static long time;
    public static int gameType;
    public static float speed = 0.1f;
    public static boolean canFly;
    public static boolean flying;
    public static boolean dieNoFall;
    /** Per slot: id, damage, count. */
    public static int[][] inventory = new int[SLOT_COUNT][3];
    /** Items added to the creative inventory: id, count, damage. */
    public static final List<int[]> creativeItems = new ArrayList<int[]>();
    public static final List<Mob> mobs = new ArrayList<Mob>();
    private static long nextEntityId = PLAYER_ENT + 1;
    private static int nextRendererId = 1;

    private FloatManager floatManager;

    public static class Mob {
        public final long entityId;
        public final int type;
        public final float x, y, z;
        public final String skin;
        /** Per armour slot (0..3): id, damage, count. */
        public final int[][] armor = new int[4][3];

        Mob(long entityId, int type, float x, float y, float z, String skin) {
            this.entityId = entityId;
            this.type = type;
            this.x = x;
            this.y = y;
            this.z = z;
            this.skin = skin;
        }
    }

    public static void setOriginResources(boolean origin) {
        originResources = origin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View surface = new View(this);
        surface.setBackgroundColor(0xff6b8e23);
        setContentView(surface);
        floatManager = new FloatManager(this);
        ScriptManager.levelCallback(WORLD_NAME);
    }

    @Override
    protected void onDestroy() {
        ScriptManager.leaveGameCallback();
        floatManager.destoryView();
        super.onDestroy();
    }

    public static long spawnMob(float x, float y, float z, int type, String skin) {
        Mob mob = new Mob(nextEntityId++, type, x, y, z, skin);
        mobs.add(mob);
        return mob.entityId;
    }

    public static Mob findMob(long entityId) {
        for (Mob mob : mobs) {
            if (mob.entityId == entityId) {
                return mob;
            }
        }
        return null;
    }

    /** Stacks onto a slot holding the same item, else fills the first empty inventory slot. */
    public static void addItem(int id, int count, int damage) {
        int empty = -1;
        for (int i = 9; i < SLOT_COUNT; i++) {
            int[] slot = inventory[i];
            if (slot[2] > 0 && slot[0] == id && slot[1] == damage) {
                slot[2] += count;
                return;
            }
            if (slot[2] == 0 && empty < 0) {
                empty = i;
            }
        }
        if (empty >= 0) {
            inventory[empty] = new int[]{id, damage, count};
        }
    }

    public static int createRenderer() {
        return nextRendererId++;
    }
}
