/*
 * Runs the local-resource screen end to end under Robolectric. It first seeds two worlds, a game
 * options file, a skin and a script on the emulated storage, then opens the screen from the home
 * screen's tile. It checks that the maps tab lists the newer world first, that a world can be
 * deleted in edit mode, that a skin can be applied and that a script can be switched on. The
 * static helpers list and row find a tab's laid-out RecyclerView and a row in it by title, and are
 * public so other tests can reuse them. BackendRule.settle is called after each step that starts
 * loading, before the next lookup or assertion.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.SkinManager;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.modify.ModifyWorldActivityTest;
import com.sj4399.mcpetool.event.SkinAppliedEvent;
import com.sj4399.mcpetool.path.StoragePaths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class LocalResourceActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The shown row whose title view (titleId) reads title; the app's folders outlive a test. */
    public static View row(RecyclerView list, int titleId, String title) {
        // Only the RecyclerView's current children are scanned, so a row outside the laid-out area
        // is not found and the method returns null. The title must match exactly; the test finds
        // steve.png's row by "steve".
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(titleId);
            // Children whose layout has no titleId view give null and are skipped rather than
            // failing the search.
            if (shown != null && title.equals(shown.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Returns the first attached fragment of type tab, or null if none is attached. The forced
     * measure and layout make the RecyclerView create child views, so getChildAt has rows to
     * return. This assumes the fragment's view already exists.
     */
    public static RecyclerView list(LocalResourceActivity screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                RecyclerView list = fragment.getView().findViewById(R.id.common_recyclerview);
                // 1000 and 2000 are passed as raw MeasureSpecs; their mode bits are zero, which is
                // UNSPECIFIED with those sizes.
                list.measure(1000, 2000);
                list.layout(0, 0, 1000, 2000);
                return list;
            }
        }
        return null;
    }

    @Test
    public void theGameTabsLocalResourcesListNewestFirstDeleteInEditModeUseASkinAndSwitchAScript() throws Exception {
        // Builds world "Old" with header version 8, game type 0, player level 1 and no items. Its
        // modification time is then set to 1_000_000_000_000 ms since the epoch, well before the
        // fresh timestamp of "New", so newest-first order must put New above Old.
        File old = ModifyWorldActivityTest.makeWorld("Old", 8, 0, 1);
        old.setLastModified(1_000_000_000_000L);
        ModifyWorldActivityTest.makeWorld("New", 8, 0, 1);
        // The game's folder: StoragePaths keeps the first test's storage, GameOptions asks each time.
        new File(StoragePaths.Dirs.minecraftPeDir).mkdirs();
        // GameOptions resolves this path from external storage on each call, so the file must sit
        // exactly here.
        File options = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/options.txt");
        options.getParentFile().mkdirs();
        // gfx_viewdistance:96 is seeded so the later assertion can show that applying a skin keeps
        // the existing lines.
        Files.write(options.toPath(), "old_game_version_major:0\nold_game_version_minor:16\ngfx_viewdistance:96\n".getBytes("UTF-8"));
        File skin = new File(StoragePaths.Dirs.skinDir, "steve.png");
        skin.createNewFile();
        File script = new File(StoragePaths.Dirs.jsDir, "fly.js");
        script.createNewFile();
        // Collects every SkinAppliedEvent posted while the test runs; the count is checked after
        // the skin is applied.
        final List<Object> applied = new ArrayList<>();
        EventBus.getInstance().subscribe(SkinAppliedEvent.class, new Action1<SkinAppliedEvent>() {
            @Override
            public void call(SkinAppliedEvent event) {
                applied.add(event);
            }
        });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BackendRule.settle();
        home.findViewById(R.id.text_home_module_local_resource).performClick();
        // next asserts that the tile click started LocalResourceActivity and builds it from that
        // Intent.
        LocalResourceActivity screen = ModifyWorldActivityTest.next(home, LocalResourceActivity.class);
        BackendRule.settle();

        RecyclerView maps = list(screen, LocalMapFragment.class);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < maps.getChildCount(); i++) {
            TextView title = maps.getChildAt(i).findViewById(R.id.text_localresource_map_item_title);
            // Rows without a title view record "" so each index in titles matches its child
            // position; the click on Old's row relies on this.
            titles.add(title == null ? "" : title.getText().toString());
        }
        // If Old were missing its index would be -1 and the comparison would fail, so this also
        // checks that both worlds are shown.
        assertTrue(titles.toString(), titles.indexOf("New") >= 0 && titles.indexOf("New") < titles.indexOf("Old"));
        // A blank RoboMenuItem is how the test enters edit mode; the same call further down leaves
        // it.
        screen.onOptionsItemSelected(new RoboMenuItem());
        // The list is fetched again after the mode change so it is laid out afresh before a row is
        // clicked.
        maps = list(screen, LocalMapFragment.class);
        // Selects Old by the position found before edit mode was entered.
        maps.getChildAt(titles.indexOf("Old")).performClick();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LocalMapFragment) {
                fragment.getView().findViewById(R.id.btn_localresource_delete_ll).performClick();
            }
        }
        // Deletion only happens after the confirm dialog's positive button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_confirm_positive).performClick();
        assertFalse(old.exists());
        screen.onOptionsItemSelected(new RoboMenuItem());

        RecyclerView skins = list(screen, LocalSkinFragment.class);
        // The mod button on steve's row applies the skin.
        row(skins, R.id.text_localresource_skin_item_title, "steve").findViewById(R.id.btn_localresource_skin_item_mod).performClick();
        assertEquals(skin.getPath(), SkinManager.create().getCurrentSkin(screen));
        assertEquals(1, applied.size());
        String written = new String(Files.readAllBytes(options.toPath()), "UTF-8");
        // The options file must gain the custom skin type line and still hold the view distance
        // written earlier.
        assertTrue(written, written.contains("game_skintypefull:Standard_Custom") && written.contains("gfx_viewdistance:96"));

        RecyclerView scripts = list(screen, LocalJsFragment.class);
        View toggle = row(scripts, R.id.text_localresource_js_item_title, "fly.js").findViewById(R.id.tg_localresource_js_item_select);
        toggle.performClick();
        // A script's on/off state is kept in the "pref_local_js_state" preferences under the
        // script's file name.
        assertTrue((Boolean) PreferenceUtils.get(screen, "fly.js", false, "pref_local_js_state"));
    }
}
