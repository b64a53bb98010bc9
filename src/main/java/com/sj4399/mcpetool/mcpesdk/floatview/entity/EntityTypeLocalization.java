/*
 * Maps every EntityType constant to its name string resource, in the order the mob grid lists
 * them.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.entity;

import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The name string of each entity type, in the order the mob grid shows them.
 */
public class EntityTypeLocalization {

    /**
     * A LinkedHashMap keeps the order of the put calls, so iteration starts with CHICKEN and ends
     * with UNKNOWN, even though UNKNOWN is the first enum constant. A HashMap here would scramble
     * the grid order.
     */
    public static final Map<EntityType, Integer> namesMap = new LinkedHashMap<EntityType, Integer>();

    static {
        namesMap.put(EntityType.CHICKEN, R.string.entity_chicken);
        namesMap.put(EntityType.COW, R.string.entity_cow);
        namesMap.put(EntityType.PIG, R.string.entity_pig);
        namesMap.put(EntityType.SHEEP, R.string.entity_sheep);
        namesMap.put(EntityType.WOLF, R.string.entity_wolf);
        namesMap.put(EntityType.VILLAGER, R.string.entity_villager);
        namesMap.put(EntityType.MUSHROOM_COW, R.string.entity_mushroom_cow);
        namesMap.put(EntityType.ZOMBIE, R.string.entity_zombie);
        namesMap.put(EntityType.CREEPER, R.string.entity_creeper);
        namesMap.put(EntityType.SKELETON, R.string.entity_skeleton);
        namesMap.put(EntityType.SPIDER, R.string.entity_spider);
        namesMap.put(EntityType.PIG_ZOMBIE, R.string.entity_pigzombie);
        namesMap.put(EntityType.SLIME, R.string.entity_slime);
        namesMap.put(EntityType.ENDERMAN, R.string.entity_enderman);
        namesMap.put(EntityType.SILVERFISH, R.string.entity_silverfish);
        namesMap.put(EntityType.PLAYER, R.string.entity_player);
        namesMap.put(EntityType.ITEM, R.string.entity_item);
        namesMap.put(EntityType.PRIMED_TNT, R.string.entity_primedtnt);
        namesMap.put(EntityType.FALLING_BLOCK, R.string.entity_fallingblock);
        namesMap.put(EntityType.ARROW, R.string.entity_arrow);
        namesMap.put(EntityType.SNOWBALL, R.string.entity_snowball);
        namesMap.put(EntityType.EGG, R.string.entity_thrownegg);
        namesMap.put(EntityType.PAINTING, R.string.entity_painting);
        namesMap.put(EntityType.MINECART, R.string.entity_minecart);
        // Put last so the fallback entry appears at the end of any list built from the map.
        namesMap.put(EntityType.UNKNOWN, R.string.entity_unknown);
    }
}
