/*
 * Registers the game package at version 0.16.1 and serves a list of two downloadable versions. It
 * then opens the version manager from the home screen's current-version tile and checks the
 * header, the list and the uninstall Intent. Finally it deletes the package and broadcasts its
 * removal, to check that the header changes and uninstall is hidden.
 */
package com.sj4399.mcpetool.app.ui.mcgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.modify.ModifyWorldActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class McVersionManagerActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theGameTabOpensTheInstalledVersionAndTheDownloadableOnesAndFollowsTheGamesRemoval() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        // The header shows this versionName with a "Release " prefix.
        game.versionName = "0.16.1";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        // Only the first entry carries a packageName; the second, 0.15.6, is the one checked in
        // the list.
        backend.serve("api.backend.example/service2/setting/game/McVersions/p/0",
                "{\"code\":10000,\"data\":{\"list\":[{\"id\":\"1\",\"title\":\"0.16.2\",\"link\":\"http://api.backend.example/files/mc162.apk\","
                        + "\"size\":\"40M\",\"label\":\"1\",\"packageName\":\"com.mojang.minecraftpe\"},"
                        + "{\"id\":\"2\",\"title\":\"0.15.6\",\"link\":\"http://api.backend.example/files/mc156.apk\",\"size\":\"38M\",\"label\":\"2\"}]}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BackendRule.settle();
        home.findViewById(R.id.llayout_home_module_current_version).performClick();
        McVersionManagerActivity screen = ModifyWorldActivityTest.next(home, McVersionManagerActivity.class);
        BackendRule.settle();

        assertEquals("Release 0.16.1", ((TextView) screen.findViewById(R.id.text_version_manager_version_name)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.common_recyclerview);
        // Forced layout so the list has child views to read.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        // Child 1 shows the second served entry, so list positions follow the response order with
        // no row before them.
        assertEquals("0.15.6", ((TextView) list.getChildAt(1).findViewById(R.id.text_item_version_manager_game_version)).getText().toString());
        screen.findViewById(R.id.btn_version_manager_uninstall).performClick();
        // The uninstall button starts an ACTION_DELETE Intent whose data is a package: URI for the
        // game.
        Intent uninstall = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.mojang.minecraftpe", uninstall.getDataString());

        // Once the game is removed the header says so and offers no uninstall.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(game.packageName);
        // The broadcast goes through the home activity's context and reuses the uninstall Intent's
        // package URI as its data.
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse(uninstall.getDataString())));
        BackendRule.settle();
        assertEquals(screen.getString(R.string.not_install_game),
                ((TextView) screen.findViewById(R.id.text_version_manager_version_name)).getText().toString());
        // The button is hidden with INVISIBLE, not GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_version_manager_uninstall).getVisibility());
    }
}
