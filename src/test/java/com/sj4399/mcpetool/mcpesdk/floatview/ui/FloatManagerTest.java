/*
 * Tests the float panel that runs over the game, and the launch path that leads to it. A fake game
 * package with a launcher activity is added to the shadow package manager, the home screen's game
 * button is pressed, and the started activities are followed through LauncherActivity to
 * MainActivity. The panel is opened by tapping the float logo window and its tabs are driven, with
 * results read from MainActivity's static fields and from shared preferences. The last test
 * installs an older version and expects the game's own launcher activity to be started instead.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.app.analytics.MinecraftPackages;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.modify.ModifyWorldActivityTest;
import com.sj4399.mcpetool.mcpesdk.floatview.util.InternalJS;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ui.LauncherActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatManagerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Adds the package with its version and a launcher activity that has a MAIN/LAUNCHER filter,
     * so launch lookups can resolve it.
     */
    private static void installGame(String versionName, int versionCode) {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        game.versionName = versionName;
        game.versionCode = versionCode;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        ComponentName main = new ComponentName(game.packageName, "com.mojang.minecraftpe.Launcher");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private static List<View> windows(Activity activity) {
        // The views added to the activity's window manager, among them the float logo and panel.
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static void tap(View view) {
        // Sends a down then an up 50 ms later, five pixels away, instead of performClick, so the
        // view's own touch handling decides what happens.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 305, 503, 0));
    }

    /** Starts the game from the home screen's game button, through the launcher. */
    private static MainActivity startGame() throws Exception {
        // Version 0.16.1 (160105) is installed here; the last test uses 0.12.1 for the unsupported
        // case.
        installGame("0.16.1", 160105);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BackendRule.settle();
        home.findViewById(com.sj4399.mcpetool.R.id.fab_home_goto_game).performClick();
        // Goes from home to the launcher and from the launcher to the game activity, one started
        // activity at a time.
        LauncherActivity launcher = ModifyWorldActivityTest.next(home, LauncherActivity.class);
        return ModifyWorldActivityTest.next(launcher, MainActivity.class);
    }

    /** Taps the float logo and returns the panel it shows. */
    private static View openPanel(MainActivity game) {
        View logo = null;
        for (View window : windows(game)) {
            // The last ImageView window seen is taken as the logo.
            logo = window instanceof ImageView ? window : logo;
        }
        tap(logo);
        View panel = null;
        for (View window : windows(game)) {
            // The panel is the window that contains the tab group; if none does, null is returned.
            panel = window.findViewById(R.id.float_tab) != null ? window : panel;
        }
        return panel;
    }

    private static void pick(View panel, int gridId, int position, int seekBarId, int count, int okId) {
        GridView grid = panel.findViewById(gridId);
        // The item view is built from the adapter so the click carries a real view; the position
        // is also passed as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        ((SeekBar) panel.findViewById(seekBarId)).setProgress(count);
        // The seek bar count is set before OK, so OK adds that many.
        panel.findViewById(okId).performClick();
    }

    @Test
    public void theGameTabStartsTheGameThroughTheLauncherAndItsPanelDrivesTheGame() throws Exception {
        MainActivity game = startGame();
        View panel = openPanel(game);
        assertEquals(false, MainActivity.originResources);
        // The create-mode button sets gameType to 1.
        panel.findViewById(R.id.float_gamemode_create).performClick();
        assertEquals(1, MainActivity.gameType);
        panel.findViewById(R.id.smallmap_tog).performClick();
        assertTrue(ScriptManager.isEnabled(InternalJS.jsSmallMap));
        ((RadioGroup) panel.findViewById(R.id.float_tab)).check(R.id.float_trans_btn);
        // The transfer tab shows its page as the first child of the main view.
        ViewGroup page = panel.findViewById(R.id.float_main_view);
        assertTrue(page.getChildAt(0) instanceof FloatTransView);
        MainActivity.playerPos = new float[]{10, 70, 20};
        // The result is dropped; the buttons below are still reached through the first panel
        // reference.
        openPanel(game);
        panel.findViewById(R.id.save_pt_btn1).performClick();
        // Save slot 1 writes "x:10.0 y:70.0 z:20.0" under WORLD_NAME plus "#player_loc1" in the
        // playerloc preferences.
        assertEquals("x:10.0 y:70.0 z:20.0", game.getSharedPreferences("playerloc", 0).getString(MainActivity.WORLD_NAME + "#player_loc1", ""));
        MainActivity.playerPos = new float[]{0, 64, 0};
        // Restoring slot 1 after moving to y 64 must put y back to 70.
        panel.findViewById(R.id.back_pt_btn1).performClick();
        assertEquals(70f, MainActivity.playerPos[1], 0f);
    }

    @Test
    public void theItemAndMobTabsAddThePickedCountToTheGame() throws Exception {
        View panel = openPanel(startGame());
        // Resets the static inventory and mob list, which outlive a single test, and places the
        // player.
        MainActivity.inventory = new int[MainActivity.SLOT_COUNT][3];
        MainActivity.mobs.clear();
        MainActivity.playerPos = new float[]{10, 70, 20};

        ((RadioGroup) panel.findViewById(R.id.float_tab)).check(R.id.float_tools_btn);
        pick(panel, R.id.float_block_grid, 5, R.id.float_item_seekbar, 3, R.id.float_item_btn_ok);
        // Block 5 with count 3 must land in slot 9 as {5, 1, 3}.
        assertArrayEquals(new int[]{5, 1, 3}, MainActivity.inventory[9]);

        ((RadioGroup) panel.findViewById(R.id.float_tab)).check(R.id.float_animal_btn);
        pick(panel, R.id.float_animal_grid, 1, R.id.float_animal_seekbar, 2, R.id.float_animal_btn_ok);
        assertEquals(2, MainActivity.mobs.size());
        // Index 1 is the second of the two mobs added.
        MainActivity.Mob cow = MainActivity.mobs.get(1);
        assertEquals(11, cow.type);
        // The mob appears at the player position shifted by 2 on x and z: 10+2, 70, 20+2.
        assertArrayEquals(new float[]{12, 70, 22}, new float[]{cow.x, cow.y, cow.z}, 0f);
    }

    @Test
    public void anUnsupportedVersionStartsTheGameItselfWithoutTheFloatWindow() {
        installGame("0.12.1", 120105);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The float preference is on, so only the version decides whether the float window is
        // used.
        PreferenceUtils.put(home, "pre_float_enable", true);
        assertEquals(false, MinecraftPackages.hasSupportedVersion());

        MinecraftPackages.launchGame(home);

        // The started activity is the game's own launcher activity registered in installGame.
        assertEquals("com.mojang.minecraftpe.Launcher", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
