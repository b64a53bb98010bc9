/*
 * Exercises the file manager screen in its export, import and pick modes against the emulated
 * external storage root. rows lays the list out at a fixed size and reads each row's title, tapRow
 * selects a row by that title, and png writes real PNG files of chosen sizes so size-based
 * filtering can be checked. Each screen is opened through ActivityLauncher and then built from the
 * started intent with ModifyWorldActivityTest.next. Work triggered by the select button is
 * finished with BackendRule.settle before its effects on disk, on the event bus or on the
 * activity's finishing state are asserted.
 */
package com.sj4399.mcpetool.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.ui.modify.ModifyWorldActivityTest;
import com.sj4399.mcpetool.libs.widget.filemanager.fileref.FileNode;
import com.sj4399.mcpetool.path.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest {

    /**
     * Exports are written to this root, and the import and pick listings below are read from it.
     */
    private final File root = Environment.getExternalStorageDirectory();

    private static List<String> rows(FileManagerActivity screen) {
        RecyclerView list = screen.findViewById(R.id.filemanager_list);
        // A RecyclerView has no child views until it is measured and laid out. Only rows that fit
        // in 1000 by 3000 get a view and are read.
        list.measure(1000, 3000);
        list.layout(0, 0, 1000, 3000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.filemanager_list_title);
            // Rows without a title view count as an empty name, so list indexes stay aligned with
            // getChildAt positions.
            names.add(title == null ? "" : title.getText().toString());
        }
        return names;
    }

    public static void tapRow(FileManagerActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.filemanager_list);
        // rows lays the list out first. A name that is not listed gives index -1, getChildAt
        // returns null, and the click fails with a NullPointerException.
        list.getChildAt(rows(screen).indexOf(name)).findViewById(R.id.filemanager_list_item).performClick();
    }

    private static void png(File file, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap saved at quality 100; only its width and height matter to the
            // listings.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aWorldExportedToTheFolderShownImportsBackAsANewWorld() throws Exception {
        // Builds a world folder named Castle with the modify-world test's helper.
        File world = ModifyWorldActivityTest.makeWorld("Castle", 8, 0, 1);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The array holds the paths to export. Mode 0 is the value these tests pair with worlds,
        // and 1 is paired with skins further down.
        ActivityLauncher.openFileManagerWithExportList(home, new String[]{world.getPath()}, 0);
        FileManagerActivity export = ModifyWorldActivityTest.next(home, FileManagerActivity.class);
        export.findViewById(R.id.filemanager_select_btn).performClick();
        BackendRule.settle();
        // The export finishes the screen and writes Castle.zip, named after the world folder,
        // straight into the storage root.
        assertTrue(export.isFinishing());
        File zip = new File(root, "Castle.zip");
        assertTrue(zip.isFile());

        ActivityLauncher.openFileManager(home, 0);
        FileManagerActivity importer = ModifyWorldActivityTest.next(home, FileManagerActivity.class);
        tapRow(importer, "Castle.zip");
        importer.findViewById(R.id.filemanager_select_btn).performClick();
        BackendRule.settle();
        // Castle still exists, so the imported copy goes to Castle(1) while the original stays in
        // place.
        assertTrue(new File(StoragePaths.Dirs.worldsDir, "Castle(1)/level.dat").isFile());
        assertTrue(new File(StoragePaths.Dirs.worldsDir, "Castle/level.dat").isFile());
    }

    @Test
    public void importAndPickListOnlyTheirTypeAndPickHandsTheSkinBackOnTheBus() throws Exception {
        // The folder must appear in the script listing while notes.txt must not: folders are
        // always listed, and files are filtered by type.
        new File(root, "folder").mkdirs();
        png(new File(root, "steve.png"), 64, 64);
        // steve at 64x64 and alex at 64x32 pass the skin filter, while wide at 128x64 is rejected
        // even though it is also a PNG.
        png(new File(root, "alex.png"), 64, 32);
        png(new File(root, "wide.png"), 128, 64);
        new File(root, "plugin.js").createNewFile();
        new File(root, "notes.txt").createNewFile();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        ActivityLauncher.openFileManager(home, 2);
        List<String> scripts = rows(ModifyWorldActivityTest.next(home, FileManagerActivity.class));
        assertTrue(scripts.toString(), scripts.contains("plugin.js") && scripts.contains("folder") && !scripts.contains("notes.txt"));

        final List<Object> picked = new ArrayList<>();
        // The subscription is made before the picker opens so the FileNode posted on selection is
        // caught. The test expects exactly one.
        EventBus.getInstance().subscribe(FileNode.class, new Action1<FileNode>() {
            @Override
            public void call(FileNode node) {
                picked.add(node);
            }
        });
        // The secondary entry with 1 opens a skin picker that hands the choice back over the bus
        // and does not import it.
        ActivityLauncher.openFileManagerSecondary(home, 1);
        FileManagerActivity pick = ModifyWorldActivityTest.next(home, FileManagerActivity.class);
        List<String> skins = rows(pick);
        assertTrue(skins.toString(), skins.contains("steve.png") && skins.contains("alex.png")
                && !skins.contains("wide.png") && !skins.contains("plugin.js"));
        tapRow(pick, "alex.png");
        pick.findViewById(R.id.filemanager_select_btn).performClick();
        BackendRule.settle();
        assertEquals(1, picked.size());
        assertTrue(pick.isFinishing());
    }

    /**
     * The JUnit timeout fails the test after a minute instead of letting it wait indefinitely for
     * the export.
     */
    @Test(timeout = 60000)
    public void aSkinExportedOverItsNameAndTimestampedNameGetsANumberedName() throws Exception {
        File skin = new File(StoragePaths.Dirs.skinDir, "clash.png");
        png(skin, 64, 64);
        // Takes the plain name, so the export has to move on to a timestamped one.
        new File(root, "clash.png").createNewFile();
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMdd-HH_mm_ss", Locale.US);
        // Takes the stamped name for each of the next 30 seconds in the yyyyMMdd-HH_mm_ss pattern,
        // so any stamp the export picks in that window is already used. For example, an export at
        // second 5 finds clash<stamp+5>.png and must fall back to the same stamp with "(1)" added.
        for (int s = 0; s < 30; s++) {
            new File(root, "clash" + stamp.format(new Date(System.currentTimeMillis() + s * 1000L)) + ".png").createNewFile();
        }
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openFileManagerWithExportList(home, new String[]{skin.getPath()}, 1);
        FileManagerActivity export = ModifyWorldActivityTest.next(home, FileManagerActivity.class);
        export.findViewById(R.id.filemanager_select_btn).performClick();
        // Waits on the finishing state rather than a single settle, because the search for a free
        // name can need several rounds.
        BackendRule.settleUntil(export::isFinishing);
        assertTrue(export.isFinishing());
        assertTrue(Arrays.toString(root.list()), Arrays.toString(root.list()).matches(".*clash[-_0-9]+\\(1\\)\\.png.*"));
    }

    @Test
    public void aSavedFolderThatIsGoneShowsEmptyAndBackWalksUpToTheTopAndCloses() {
        // Stores a start folder that does not exist. The screen must open on it and show the empty
        // view instead of failing.
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "pre_filemanager_path", "/gone");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openFileManager(home, 0);
        FileManagerActivity importer = ModifyWorldActivityTest.next(home, FileManagerActivity.class);
        assertEquals(View.VISIBLE, importer.findViewById(R.id.filemanager_emtpy).getVisibility());
        // The first back press goes up from /gone to the top folder without closing the screen.
        // Only a back press at the top closes it.
        importer.onBackPressed();
        assertFalse(importer.isFinishing());
        importer.onBackPressed();
        assertTrue(importer.isFinishing());
    }
}
