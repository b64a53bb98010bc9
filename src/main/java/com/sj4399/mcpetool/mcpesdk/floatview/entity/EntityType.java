/*
 * Lists entity kinds with fixed numeric ids; the float window builds drawable names from them,
 * such as "animal" plus 11 for COW.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.entity;

/**
 * The game's entity types with their numeric ids.
 */
public enum EntityType {
    UNKNOWN(-1),
    CHICKEN(10),
    COW(11),
    PIG(12),
    SHEEP(13),
    WOLF(14),
    VILLAGER(15),
    MUSHROOM_COW(16),
    ZOMBIE(32),
    CREEPER(33),
    SKELETON(34),
    SPIDER(35),
    PIG_ZOMBIE(36),
    SLIME(37),
    ENDERMAN(38),
    SILVERFISH(39),
    PLAYER(63),
    ITEM(64),
    PRIMED_TNT(65),
    FALLING_BLOCK(66),
    ARROW(80),
    SNOWBALL(81),
    EGG(82),
    PAINTING(83),
    MINECART(84);

    /**
     * Ids are not sequential (10 to 16, 32 to 39, 63 to 66, 80 to 84), so ordinal() cannot stand
     * in for them.
     */
    private final int id;

    EntityType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
