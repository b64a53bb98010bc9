/*
 * Checks that a map download keeps running after its detail screen is destroyed. The map must
 * unpack into the worlds folder under the map's id, with the level renamed to the map's title and
 * no temporary folder left behind. Opening the screen again for the same map must then make the
 * same button start the game. installGame registers a launchable game package, and worldZip builds
 * the zip that is served as the map file.
 */
package com.sj4399.mcpetool.app.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.flowpowered.nbt.CompoundMap;
import com.flowpowered.nbt.CompoundTag;
import com.flowpowered.nbt.StringTag;
import com.flowpowered.nbt.stream.NBTOutputStream;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.Downloads;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.core.world.McWorldManager;
import com.sj4399.mcpetool.mcsdk.editor.McWorldItem;
import com.sj4399.mcpetool.path.StoragePaths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MapDetailActivityTest {

    /**
     * The detail response's file URL is the one served with worldZip, and its title "Sky Island"
     * is what both the screen and the imported level must show.
     */
    private static final String DETAIL = "{\"code\":10000,\"data\":{\"id\":\"101\",\"fid\":\"5101\","
            + "\"title\":\"Sky Island\",\"status\":\"1\",\"addTime\":\"2026-12-01 10:00:00\",\"amount\":\"1520\","
            + "\"size\":\"12.5MB\",\"file\":\"http://api.backend.example/files/map/101.zip\",\"isCollect\":0,"
            + "\"printScreen\":[\"http://a.images.example/map/101-shot1.png\"]}}";

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theMapDownloadsIntoTheWorldsFolderEvenAfterItsScreenIsGoneThenLaunchesTheGame() throws Exception {
        backend.serve("api.backend.example/service2/map/map/detail/id/101", DETAIL);
        // The zipped level is named "Old name" so the later check shows the map's title replaced
        // it.
        backend.serveFile("api.backend.example/files/map/101.zip", worldZip("Old name"));
        // The download service is bound before any click that starts a download.
        Downloads.bindService();
        // The game must be installed with a launcher entry, or the final click would have no
        // activity to start.
        installGame();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // openMapDetail records the Intent on from; the same Intent opens both screen instances.
        ActivityLauncher.openMapDetail(from, "101");
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<MapDetailActivity> screen = Robolectric.buildActivity(MapDetailActivity.class, intent).setup();
        final TextView title = (TextView) screen.get().findViewById(R.id.text_resource_detail_title);
        // The title is filled only after the detail response is handled, so a non-empty title
        // means loading finished.
        BackendRule.settleUntil(() -> title.length() > 0);
        assertEquals("Sky Island", title.getText().toString());

        // The download starts, and the screen is left before it finishes.
        screen.get().findViewById(R.id.rpbtn_resource_download).performClick();
        // The screen is destroyed before the download is awaited, so the file must be written
        // without the activity.
        screen.pause().stop().destroy();
        // The world lands in a folder named by the map id "101", not by the zip's inner "world"
        // folder.
        File world = new File(StoragePaths.Dirs.minecraftWorldsDir, "101");
        BackendRule.settleUntil(() -> new File(world, "level.dat").exists());
        // The worlds list (local maps, world picker) shows the level under the map's title.
        assertEquals("Sky Island", new McWorldItem(world).getTrueName());
        assertTrue(McWorldManager.getInstance().getWorldIds().contains("101"));
        // Import must not leave a "tmp" folder in the worlds directory.
        assertFalse(new File(StoragePaths.Dirs.minecraftWorldsDir, "tmp").exists());

        // Back on the screen, the button of an imported map starts the game.
        MapDetailActivity detail = Robolectric.buildActivity(MapDetailActivity.class, intent).setup().get();
        McRoundProgressButton button = (McRoundProgressButton) detail.findViewById(R.id.rpbtn_resource_download);
        // The click waits until the button's status reaches 5.
        BackendRule.settleUntil(() -> button.getStatus() == 5);
        detail.findViewById(R.id.rpbtn_resource_download).performClick();
        // Only the package of the started component is checked, so any activity in the game
        // package passes.
        assertEquals("com.mojang.minecraftpe", shadowOf(detail).getNextStartedActivity().getComponent().getPackageName());
    }

    /** The game (its stand-in activity) as an installed package with a launcher entry. */
    public static void installGame() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.mojang.minecraftpe";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The package is registered first; then the activity and a MAIN/LAUNCHER filter let
        // launcher lookups for the package find an activity.
        packages.installPackage(info);
        ComponentName game = new ComponentName(info.packageName, "com.mojang.minecraftpe.MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity is added before its filter so the filter has an activity to attach to.
        packages.addActivityIfNotPresent(game);
        packages.addIntentFilterForActivity(game, launcher);
    }

    /** A zip holding one world folder whose level.dat (as the game writes it) names the level. */
    static byte[] worldZip(String levelName) throws Exception {
        CompoundMap root = new CompoundMap();
        root.put(new StringTag("LevelName", levelName));
        ByteArrayOutputStream nbt = new ByteArrayOutputStream();
        // The NBT is uncompressed (false) and little-endian; try-with-resources closes the stream
        // before its size is read.
        try (NBTOutputStream out = new NBTOutputStream(nbt, false, ByteOrder.LITTLE_ENDIAN)) {
            out.writeTag(new CompoundTag("", root));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // A single entry puts level.dat inside one top-level folder, "world".
            zip.putNextEntry(new ZipEntry("world/level.dat"));
            // An 8-byte little-endian header comes before the NBT: the int 4, then the NBT length;
            // for an NBT of N bytes the entry is 8 + N bytes long.
            zip.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(4).putInt(nbt.size()).array());
            zip.write(nbt.toByteArray());
            zip.closeEntry();
        }
        // The bytes are taken after the try block because closing the ZipOutputStream writes the
        // central directory that a reader needs.
        return bytes.toByteArray();
    }
}
