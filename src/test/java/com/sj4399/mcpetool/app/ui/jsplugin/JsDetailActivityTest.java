/*
 * Follows a JS plugin from its detail screen through download, switching on and off, and into the
 * local scripts tab and the game launcher. The detail and the script file are served, the download
 * service is bound, and a subscriber collects every JsPluginStateEvent before the detail screen is
 * started. The on/off state is read from the pref_local_js_state preferences under the downloaded
 * file's name, and the rebuilt detail screens, the local tab's toggle and ScriptManager all agree
 * with the taps. tapAgain spaces taps past the button's one-tap-a-second limit.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.Downloads;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.ui.localresource.LocalJsFragment;
import com.sj4399.mcpetool.app.ui.localresource.LocalResourceActivity;
import com.sj4399.mcpetool.app.ui.localresource.LocalResourceActivityTest;
import com.sj4399.mcpetool.app.ui.map.MapDetailActivityTest;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.event.JsPluginStateEvent;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ui.LauncherActivity;
import com.sj4399.mcpetool.path.StoragePaths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class JsDetailActivityTest {

    /**
     * The script's URL, used both as the detail's file field and as the input FileDownloadUtils
     * derives the save path from.
     */
    private static final String FILE = "http://api.backend.example/files/js/301.js";

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void thePluginDownloadsThenEachTapSwitchesItOnAndOffAsInTheLocalScriptsTabAndTheGame() throws Exception {
        // Plugin 301's detail, whose file field points at FILE, so the download button fetches the
        // bytes served below.
        backend.serve("api.backend.example/service2/plugin/plugin/detail/id/301", "{\"code\":10000,\"data\":{"
                + "\"id\":\"301\",\"fid\":\"5301\",\"title\":\"Fly Mode\",\"status\":\"1\",\"amount\":\"401\","
                + "\"addTime\":\"2026-12-01 10:00:00\",\"size\":\"20KB\",\"icon\":\"http://a.images.example/js/301.png\",\"file\":\"" + FILE + "\"}}");
        backend.serveFile("api.backend.example/files/js/301.js", "var fly = true;".getBytes());
        Downloads.bindService();
        final List<JsPluginStateEvent> events = new ArrayList<>();
        // Collects every state event posted during the test; one switch on and one switch off
        // should give exactly two.
        EventBus.getInstance().subscribe(JsPluginStateEvent.class, new Action1<JsPluginStateEvent>() {
            @Override
            public void call(JsPluginStateEvent event) {
                events.add(event);
            }
        });

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openJsDetail(from, "301");
        Intent intent = shadowOf(from).getNextStartedActivity();
        JsDetailActivity detail = Robolectric.buildActivity(JsDetailActivity.class, intent).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.text_resource_detail_title);
        // The title fills only once the detail response has been read.
        BackendRule.settleUntil(() -> title.length() > 0);
        assertEquals("Fly Mode", title.getText().toString());

        McRoundProgressButton button = (McRoundProgressButton) detail.findViewById(R.id.rpbtn_resource_download);
        button.performClick();
        // Waits for status 5 after the tap before checking the saved file against the served
        // bytes.
        BackendRule.settleUntil(() -> button.getStatus() == 5);
        // The saved file's name is the preference key for the on/off state and the name under
        // which the script sits in jsDir.
        String name = new File(FileDownloadUtils.getDefaultSaveFilePath(FILE)).getName();
        assertEquals("var fly = true;", new String(java.nio.file.Files.readAllBytes(new File(FileDownloadUtils.getDefaultSaveFilePath(FILE)).toPath())));
        // The download is counted as a plugin's, not a map's.
        assertEquals(1, backend.requests("my_world/log.js?plugin=301").size());
        assertEquals(0, backend.requests("my_world/log.js?map=").size());

        // The first tap after the download stores true under the file's name and moves the button
        // to 8; the next tap stores false and moves it to 7.
        tapAgain(button);
        assertEquals(true, PreferenceUtils.get(detail, name, false, "pref_local_js_state"));
        assertEquals(8, button.getStatus());
        tapAgain(button);
        assertEquals(false, PreferenceUtils.get(detail, name, false, "pref_local_js_state"));
        assertEquals(7, button.getStatus());
        // One event per switch; the download itself posted none, because the subscriber was
        // already listening before it.
        assertEquals(2, events.size());

        // A new visit shows the stored state.
        tapAgain(button);
        detail = Robolectric.buildActivity(JsDetailActivity.class, intent).setup().get();
        McRoundProgressButton again = (McRoundProgressButton) detail.findViewById(R.id.rpbtn_resource_download);
        // The rebuilt screen reads the stored true and reaches 8 without any tap.
        BackendRule.settleUntil(() -> again.getStatus() == 8);
        assertEquals(8, again.getStatus());

        // The local Scripts tab lists it under its title, switched on; the launcher hands it to the
        // game so; switched off there, the detail screen shows it off.
        ActivityLauncher.openLocalResource(from, 2);
        // Tab 2 of local resources is the scripts tab, and the row is found by its title.
        LocalResourceActivity local = Robolectric.buildActivity(LocalResourceActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        BackendRule.settle();
        RecyclerView scripts = LocalResourceActivityTest.list(local, LocalJsFragment.class);
        ToggleButton toggle = LocalResourceActivityTest.row(scripts, R.id.text_localresource_js_item_title, "Fly Mode")
                .findViewById(R.id.tg_localresource_js_item_select);
        assertTrue(toggle.isChecked());
        // With the game installed, building LauncherActivity for its package lets ScriptManager
        // report the file in jsDir as enabled.
        MapDetailActivityTest.installGame();
        Robolectric.buildActivity(LauncherActivity.class, new Intent().putExtra("package_name", "com.mojang.minecraftpe")).setup();
        assertTrue(ScriptManager.isEnabled(new File(StoragePaths.Dirs.jsDir, name)));
        // Switching the plugin off in the local tab stores false, so a freshly built detail screen
        // settles at 7.
        toggle.performClick();
        McRoundProgressButton third = (McRoundProgressButton) Robolectric.buildActivity(JsDetailActivity.class, intent)
                .setup().get().findViewById(R.id.rpbtn_resource_download);
        BackendRule.settleUntil(() -> third.getStatus() == 7);
        assertEquals(7, third.getStatus());
    }

    /** The button takes one tap a second (ViewClickUtils), as a person would tap it again. */
    static void tapAgain(View button) throws InterruptedException {
        // Sleeps 1.1 s of real time so that the tap falls outside the one-second window.
        Thread.sleep(1100);
        button.performClick();
    }
}
