/*
 * Covers world editing. makeWorld writes a world folder: level.dat with an 8-byte little-endian
 * header and NBT body, plus a LevelDB db holding the local player under "~local_player". next
 * asserts which activity was just started and builds it; both helpers are public and static for
 * other tests. The tests open the editor from local resources and save changes to level,
 * inventory, game type and position. They also check that a world changed while the editor was
 * stopped is kept, that a level.dat round trip keeps the header version and unknown tags, and how
 * InventoryArranger adds and removes slots.
 */
package com.sj4399.mcpetool.app.ui.modify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flowpowered.nbt.ByteTag;
import com.flowpowered.nbt.CompoundMap;
import com.flowpowered.nbt.CompoundTag;
import com.flowpowered.nbt.FloatTag;
import com.flowpowered.nbt.IntTag;
import com.flowpowered.nbt.ListTag;
import com.flowpowered.nbt.ShortTag;
import com.flowpowered.nbt.StringTag;
import com.flowpowered.nbt.stream.NBTOutputStream;
import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.ui.localresource.LocalResourceActivity;
import com.sj4399.mcpetool.core.inventory.InventoryArranger;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.mcsdk.editor.Level;
import com.sj4399.mcpetool.mcsdk.editor.LevelDataConverter;
import com.sj4399.mcpetool.path.StoragePaths;

import org.iq80.leveldb.DB;
import org.iq80.leveldb.Options;
import org.iq80.leveldb.impl.Iq80DBFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModifyWorldActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** A world folder with level.dat under the given header version and the player in db/. */
    public static File makeWorld(String name, int version, int gameType, int playerLevel, int... itemIds) throws Exception {
        // The folder is deleted first because worlds outlive a test, and a leftover db would mix
        // with the new one.
        File world = new File(StoragePaths.Dirs.worldsDir, name);
        FileNameUtils.deleteDir(world.getPath());
        new File(world, "db").mkdirs();
        CompoundMap map = new CompoundMap();
        map.put(new StringTag("LevelName", name));
        map.put(new IntTag("GameType", gameType));
        map.put(new IntTag("Time", 1234));
        ByteArrayOutputStream nbt = new ByteArrayOutputStream();
        new NBTOutputStream(nbt, false, ByteOrder.LITTLE_ENDIAN).writeTag(new CompoundTag("", map));
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(world, "level.dat")))) {
            // DataOutputStream writes big-endian, so reverseBytes yields little-endian; version 8
            // becomes bytes 08 00 00 00, the form the round-trip test checks for 9.
            out.writeInt(Integer.reverseBytes(version));
            // The second header int is the NBT length, so the file is 8 + nbt.size() bytes.
            out.writeInt(Integer.reverseBytes(nbt.size()));
            nbt.writeTo(out);
        }
        // Each item id gets slot i, count 1; itemIds 1, 2 become slots 0 and 1.
        List<CompoundTag> items = new ArrayList<>();
        for (int i = 0; i < itemIds.length; i++) {
            CompoundMap item = new CompoundMap();
            item.put(new ByteTag("Slot", (byte) i));
            item.put(new ShortTag("id", (short) itemIds[i]));
            item.put(new ByteTag("Count", (byte) 1));
            items.add(new CompoundTag("", item));
        }
        CompoundMap player = new CompoundMap();
        player.put(new IntTag("PlayerLevel", playerLevel));
        player.put(new ListTag<>("Pos", FloatTag.class, Arrays.asList(new FloatTag("", 1), new FloatTag("", 2), new FloatTag("", 3))));
        player.put(new ListTag<>("Inventory", CompoundTag.class, items));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new NBTOutputStream(bytes, false, ByteOrder.LITTLE_ENDIAN).writeTag(new CompoundTag("", player));
        // The db is created if missing and closed after the put, so the app can open it later.
        DB db = Iq80DBFactory.factory.open(new File(world, "db"), new Options().createIfMissing(true));
        db.put(Iq80DBFactory.bytes("~local_player"), bytes.toByteArray());
        db.close();
        return world;
    }

    /**
     * Takes the Intent most recently started from from, asserts that it targets type, and builds
     * that activity with setup(); it fails if nothing was started.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aLocalWorldsEditOpensTheEditorWhichShowsAndSavesTheWorld() throws Exception {
        // World "Alpha": header version 8, game type 0, player level 7, items 1 and 2.
        File world = makeWorld("Alpha", 8, 0, 7, 1, 2);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openLocalResource(home, 0);
        LocalResourceActivity local = next(home, LocalResourceActivity.class);
        BackendRule.settle();
        RecyclerView list = local.findViewById(R.id.common_recyclerview);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        // Child 0 is Alpha's row; its mod button opens the editor.
        list.getChildAt(0).findViewById(R.id.btn_localresource_map_item_mod).performClick();

        ModifyWorldActivity editor = next(local, ModifyWorldActivity.class);
        BackendRule.settle();
        assertEquals("Alpha", ((TextView) editor.findViewById(R.id.tv_modify_level_name)).getText().toString());
        assertEquals("7级", ((TextView) editor.findViewById(R.id.tv_modify_level)).getText().toString());
        editor.findViewById(R.id.mcmiv_modify_world_add_inventory).performClick();
        InventorylActivity inventory = next(editor, InventorylActivity.class);
        ((RadioGroup) inventory.findViewById(R.id.rg_inventory_tab)).check(R.id.rb_inventory_tab_blocks);
        BackendRule.settle();
        RecyclerView materials = inventory.findViewById(R.id.recycle_material_content);
        materials.measure(1000, 1000);
        materials.layout(0, 0, 1000, 1000);
        materials.getChildAt(0).findViewById(R.id.ll_inventory_item).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_inventory_menu_add).performClick();
        BackendRule.settle();
        // The game type button changes the type, which reads back as 1 from the 0 the world was
        // made with.
        editor.findViewById(R.id.btn_modify_game_type).performClick();
        BackendRule.settle();

        // A teleport point saved for this world's path at 10, 70, 20; clicking it in the point
        // list sets the player's position, checked via y = 70.
        TransmitPointEntity point = new TransmitPointEntity();
        point.setPath(world.getPath());
        point.setTitle("Home");
        point.setPosx(10);
        point.setPosy(70);
        point.setPosz(20);
        point.save();
        editor.findViewById(R.id.mcmiv_modify_world_tppotin).performClick();
        TransMitActivity transmit = next(editor, TransMitActivity.class);
        RecyclerView points = transmit.findViewById(R.id.rv_transmit_point);
        points.measure(1000, 1000);
        points.layout(0, 0, 1000, 1000);
        points.getChildAt(0).performClick();
        BackendRule.settle();

        // Reading back from disk shows the changes were written to the file, not only held by the
        // editor.
        Level saved = LevelDataConverter.read(new File(world, "level.dat"));
        assertEquals(1, saved.getGameType());
        assertEquals(7, saved.getPlayer().getPlayerLevel());
        assertEquals(70f, saved.getPlayer().getLocation().getY(), 0f);
        assertEquals(10, saved.getPlayer().getInventory().size());
    }

    @Test
    public void worldChangedWhileTheEditorWasAwayIsNotOverwrittenOnReturn() throws Exception {
        File world = makeWorld("Resumed", 8, 0, 4);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openModifyWorld(home, world.getPath());
        ActivityController<ModifyWorldActivity> editor = Robolectric.buildActivity(ModifyWorldActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        BackendRule.settle();
        // Stops the editor, then changes the file as the game would, setting game type 1 and name
        // "Played".
        editor.pause().stop();
        File dat = new File(world, "level.dat");
        Level played = LevelDataConverter.read(dat);
        played.setGameType(1);
        played.setLevelName("Played");
        LevelDataConverter.write(played, dat);

        // On return, the editor must not write its older copy over the changed file.
        editor.restart().resume();
        BackendRule.settle();
        Level saved = LevelDataConverter.read(dat);
        assertEquals("Played", saved.getLevelName());
        assertEquals(1, saved.getGameType());
    }

    @Test
    public void levelDatRoundTripKeepsTheHeaderVersionAndUnknownFields() throws Exception {
        // World "Beta": header version 9, game type 1, player level 3.
        File dat = new File(makeWorld("Beta", 9, 1, 3), "level.dat");
        Level level = LevelDataConverter.read(dat);
        level.setLevelName("Gamma");
        LevelDataConverter.write(level, dat);

        byte[] bytes = Files.readAllBytes(dat.toPath());
        // The first four bytes keep version 9 in little-endian order.
        assertArrayEquals(new byte[]{9, 0, 0, 0}, Arrays.copyOf(bytes, 4));
        // Byte 4 is the low byte of the body length, which equals file length minus the 8-byte
        // header; this holds only while the NBT stays under 256 bytes.
        assertEquals(bytes.length - 8, bytes[4] & 0xff);
        Level again = LevelDataConverter.read(dat);
        assertEquals("Gamma", again.getLevelName());
        // Time was never touched by the editor, so 1234 shows that unknown tags survive the
        // rewrite.
        assertEquals(1234, again.getTag().getValue().get("Time").getValue());
    }

    @Test
    public void addingFillsTheHotbarAndRemovingTakesTheStoredSlot() {
        // Runs InventoryArranger directly, with no activity involved.
        List<InventorySlot> slots = new ArrayList<>();
        MaterialModel stone = new MaterialModel();
        stone.setId(1);
        stone.setAmount(64);
        MaterialModel dirt = new MaterialModel();
        dirt.setId(3);
        dirt.setAmount(5);
        slots = InventoryArranger.getInstance().addMaterialToSlots(slots, stone);
        slots = InventoryArranger.getInstance().addMaterialToSlots(slots, dirt);

        // The expected entries fix the arranger's layout: 11 slots, durabilities 9, 10 and -1 in
        // the first three, and dirt (id 3) at index 10 with slot number 10.
        assertEquals(11, slots.size());
        assertEquals(9, slots.get(0).getContents().getDurability());
        assertEquals(10, slots.get(1).getContents().getDurability());
        assertEquals(-1, slots.get(2).getContents().getDurability());
        assertEquals(3, slots.get(10).getContents().getId());
        assertEquals(10, slots.get(10).getSlot());

        // Removing entry 0 drops one slot, and dirt moves down to index 9.
        slots = InventoryArranger.getInstance().removeSlot(slots, 0);
        assertEquals(10, slots.size());
        assertEquals(3, slots.get(9).getContents().getId());
    }
}
