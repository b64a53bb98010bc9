/*
 * Every public read passes the compound through repairFloats first, and the objects keep that
 * repaired copy, so later writes start from corrected values. Missing tags read as null or 0 and
 * non-numeric ones as 0, so partial compounds still load. Player handling is shared: readLevel and
 * readPlayer both end in toPlayer, and writeLevel and LevelDBConverter both call writePlayer,
 * differing only in the root tag name. Entities keep a parsed position; tile entities keep only
 * their compound.
 */
package com.sj4399.mcpetool.mcsdk.editor.nbt;

import com.flowpowered.nbt.ByteTag;
import com.flowpowered.nbt.CompoundMap;
import com.flowpowered.nbt.CompoundTag;
import com.flowpowered.nbt.DoubleTag;
import com.flowpowered.nbt.FloatTag;
import com.flowpowered.nbt.IntTag;
import com.flowpowered.nbt.ListTag;
import com.flowpowered.nbt.ShortTag;
import com.flowpowered.nbt.StringTag;
import com.flowpowered.nbt.Tag;
import com.sj4399.mcpetool.mcsdk.editor.EntityDataConverter;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.mcsdk.editor.ItemStack;
import com.sj4399.mcpetool.mcsdk.editor.Level;
import com.sj4399.mcpetool.mcsdk.editor.item.Vector3f;
import com.sj4399.mcpetool.mcsdk.editor.item.entity.Entity;
import com.sj4399.mcpetool.mcsdk.editor.item.entity.Player;
import com.sj4399.mcpetool.mcsdk.editor.item.tileentity.TileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Between the game's NBT compounds and the editor's objects. Each object keeps its compound, and
 * writing puts the edited fields back into a copy of it, so other fields survive.
 * <p>
 * The read* methods take compounds just read from a little-endian stream: flow-nbt 1.0.0 reads
 * little-endian floats and doubles with their bytes swapped (it writes them correctly), so those
 * are put right first.
 */
public final class NBTConverter {

    public static Level readLevel(CompoundTag tag) {
        // Reassigned so that setTag stores the repaired copy, not the caller's compound, and every
        // field below is read from it.
        tag = (CompoundTag) repairFloats(tag);
        CompoundMap map = tag.getValue();
        Level level = new Level();
        level.setTag(tag);
        level.setLevelName(getString(map, "LevelName"));
        level.setGameType(getInt(map, "GameType"));
        // Only a compound is taken. When Player is absent or of another type, the Level keeps a
        // null player and writeLevel leaves that entry alone.
        Tag<?> player = map.get("Player");
        if (player instanceof CompoundTag) {
            level.setPlayer(toPlayer((CompoundTag) player));
        }
        return level;
    }

    public static CompoundTag writeLevel(Level level) {
        // A Level built without a compound still writes: copy yields an empty map, and the root
        // name falls back to "" at the end.
        CompoundMap map = copy(level.getTag());
        // A null name keeps whatever LevelName the copied map already holds. GameType is always
        // written, and is 0 when never set.
        if (level.getLevelName() != null) {
            map.put(new StringTag("LevelName", level.getLevelName()));
        }
        map.put(new IntTag("GameType", level.getGameType()));
        // A player read from the db folder goes back there, not into level.dat.
        if (level.getPlayer() != null && map.containsKey("Player")) {
            // The name "Player" keeps the entry at its key; LevelDBConverter passes "" for its
            // root tag instead.
            map.put(writePlayer(level.getPlayer(), "Player"));
        }
        return new CompoundTag(level.getTag() == null ? "" : level.getTag().getName(), map);
    }

    public static Player readPlayer(CompoundTag tag) {
        // The entry point for a compound not reached through readLevel, such as the LevelDB
        // record. readLevel's player is already repaired, so readLevel calls toPlayer directly and
        // its floats are not swapped back.
        return toPlayer((CompoundTag) repairFloats(tag));
    }

    private static Player toPlayer(CompoundTag tag) {
        CompoundMap map = tag.getValue();
        Player player = new Player();
        readEntity(player, tag);
        player.setPlayerLevel(getInt(map, "PlayerLevel"));
        List<InventorySlot> slots = new ArrayList<InventorySlot>();
        Tag<?> inventory = map.get("Inventory");
        if (inventory instanceof ListTag) {
            for (Object o : ((ListTag<?>) inventory).getValue()) {
                // Entries that are not compounds are skipped, so the slot list can be shorter than
                // the stored list.
                if (o instanceof CompoundTag) {
                    CompoundMap item = ((CompoundTag) o).getValue();
                    InventorySlot slot = new InventorySlot();
                    // getInt accepts numeric tags of any width and the result is narrowed here; a
                    // Slot of 300 would become 44, and a missing Count reads as 0.
                    slot.setSlot((byte) getInt(item, "Slot"));
                    slot.setContents(new ItemStack((short) getInt(item, "id"), (short) getInt(item, "Damage"),
                            getInt(item, "Count")));
                    slots.add(slot);
                }
            }
        }
        player.setInventory(slots);
        return player;
    }

    public static CompoundTag writePlayer(Player player, String name) {
        CompoundMap map = copy(player.getTag());
        writeLocation(player, map);
        map.put(new IntTag("PlayerLevel", player.getPlayerLevel()));
        List<CompoundTag> items = new ArrayList<CompoundTag>();
        if (player.getInventory() != null) {
            for (InventorySlot slot : player.getInventory()) {
                ItemStack stack = slot.getContents();
                CompoundMap item = new CompoundMap();
                // Each item is rebuilt with exactly these four tags, so any other tag the stored
                // item had is not written. Count and Slot are narrowed to a byte.
                item.put(new ByteTag("Count", (byte) stack.getAmount()));
                item.put(new ShortTag("Damage", stack.getDurability()));
                item.put(new ByteTag("Slot", slot.getSlot()));
                item.put(new ShortTag("id", stack.getId()));
                items.add(new CompoundTag("", item));
            }
        }
        // Replaces the whole Inventory entry, with an empty list when the player holds nothing.
        map.put(new ListTag<CompoundTag>("Inventory", CompoundTag.class, items));
        return new CompoundTag(name, map);
    }

    public static EntityDataConverter.EntityData readEntities(CompoundTag tag) {
        tag = (CompoundTag) repairFloats(tag);
        List<Entity> entities = new ArrayList<Entity>();
        // getCompounds skips non-compound entries and returns an empty list when the key is
        // absent, so a compound without Entities still reads.
        for (CompoundTag entityTag : getCompounds(tag.getValue(), "Entities")) {
            Entity entity = new Entity();
            readEntity(entity, entityTag);
            entities.add(entity);
        }
        List<TileEntity> tiles = new ArrayList<TileEntity>();
        for (CompoundTag tileTag : getCompounds(tag.getValue(), "TileEntities")) {
            TileEntity tile = new TileEntity();
            tile.setTag(tileTag);
            tiles.add(tile);
        }
        return new EntityDataConverter.EntityData(entities, tiles);
    }

    public static CompoundTag writeEntities(List<Entity> entities, List<TileEntity> tiles) {
        List<CompoundTag> entityTags = new ArrayList<CompoundTag>();
        for (Entity entity : entities) {
            // Each entity's root name becomes "". The result holds only Entities and TileEntities,
            // whatever else the compound given to readEntities had.
            CompoundMap map = copy(entity.getTag());
            writeLocation(entity, map);
            entityTags.add(new CompoundTag("", map));
        }
        List<CompoundTag> tileTags = new ArrayList<CompoundTag>();
        for (TileEntity tile : tiles) {
            tileTags.add(new CompoundTag("", copy(tile.getTag())));
        }
        CompoundMap root = new CompoundMap();
        root.put(new ListTag<CompoundTag>("Entities", CompoundTag.class, entityTags));
        root.put(new ListTag<CompoundTag>("TileEntities", CompoundTag.class, tileTags));
        return new CompoundTag("", root);
    }

    /**
     * Stores the compound and reads Pos only when it is a list of exactly three. Any other shape
     * leaves the location null, and writeLocation then keeps the stored Pos as it is.
     */
    private static void readEntity(Entity entity, CompoundTag tag) {
        entity.setTag(tag);
        Tag<?> pos = tag.getValue().get("Pos");
        if (pos instanceof ListTag) {
            List<?> values = ((ListTag<?>) pos).getValue();
            if (values.size() == 3) {
                entity.setLocation(new Vector3f(getFloat(values.get(0)), getFloat(values.get(1)),
                        getFloat(values.get(2))));
            }
        }
    }

    private static void writeLocation(Entity entity, CompoundMap map) {
        Vector3f location = entity.getLocation();
        if (location != null) {
            List<FloatTag> pos = new ArrayList<FloatTag>();
            pos.add(new FloatTag("", location.getX()));
            pos.add(new FloatTag("", location.getY()));
            pos.add(new FloatTag("", location.getZ()));
            map.put(new ListTag<FloatTag>("Pos", FloatTag.class, pos));
        }
    }

    /** A copy of tag with every float and double, also inside lists and compounds, byte-swapped. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Tag<?> repairFloats(Tag<?> tag) {
        // Example: 1.0f has bits 0x3F800000 and arrives reversed as 0x0000803F; reversing the
        // bytes again restores 1.0. Raw bits are used so that a swapped value which happens to be
        // a NaN is not collapsed to the canonical NaN.
        if (tag instanceof FloatTag) {
            float value = ((FloatTag) tag).getValue();
            return new FloatTag(tag.getName(), Float.intBitsToFloat(Integer.reverseBytes(Float.floatToRawIntBits(value))));
        }
        if (tag instanceof DoubleTag) {
            double value = ((DoubleTag) tag).getValue();
            return new DoubleTag(tag.getName(), Double.longBitsToDouble(Long.reverseBytes(Double.doubleToRawLongBits(value))));
        }
        // Compounds and lists are rebuilt rather than changed, so the input keeps its swapped
        // values. Tags of other types are returned as they are.
        if (tag instanceof CompoundTag) {
            CompoundMap map = new CompoundMap();
            for (Tag<?> child : ((CompoundTag) tag).getValue().values()) {
                map.put(repairFloats(child));
            }
            return new CompoundTag(tag.getName(), map);
        }
        if (tag instanceof ListTag) {
            ListTag<?> list = (ListTag<?>) tag;
            List repaired = new ArrayList();
            for (Object child : list.getValue()) {
                repaired.add(repairFloats((Tag<?>) child));
            }
            // The element type is carried over so the rebuilt list keeps its type even when it is
            // empty.
            return new ListTag(tag.getName(), list.getElementType(), repaired);
        }
        return tag;
    }

    private static List<CompoundTag> getCompounds(CompoundMap map, String name) {
        List<CompoundTag> result = new ArrayList<CompoundTag>();
        Tag<?> list = map.get(name);
        if (list instanceof ListTag) {
            for (Object o : ((ListTag<?>) list).getValue()) {
                if (o instanceof CompoundTag) {
                    result.add((CompoundTag) o);
                }
            }
        }
        return result;
    }

    private static CompoundMap copy(CompoundTag tag) {
        // A null compound gives an empty map, which lets objects created in code, without a read,
        // be written.
        return tag == null ? new CompoundMap() : new CompoundMap(tag.getValue());
    }

    private static String getString(CompoundMap map, String name) {
        Tag<?> tag = map.get(name);
        // Any tag type is turned into text, so an int tag 5 yields "5"; only an absent tag gives
        // null.
        return tag == null ? null : String.valueOf(tag.getValue());
    }

    private static int getInt(CompoundMap map, String name) {
        Tag<?> tag = map.get(name);
        // Byte, short, int, long, float and double tags are all accepted. A missing or non-numeric
        // tag yields 0, and wider values are truncated by intValue.
        return tag != null && tag.getValue() instanceof Number ? ((Number) tag.getValue()).intValue() : 0;
    }

    private static float getFloat(Object tag) {
        Object value = ((Tag<?>) tag).getValue();
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }
}
