/*
 * Runs one Robolectric scenario for a single skin, from its detail screen to the local Skins tab.
 * BackendRule answers the detail request, the activity starts from the intent ActivityLauncher
 * produces, and the test waits for the picture list to fill. It then taps the round progress
 * button twice, the first time to download and the second time to apply. The apply is checked
 * three ways: the icon's bytes in the custom skin path, the game's options file rewritten with the
 * custom skin key while its other lines stay, and SkinAppliedEvents counted on the shared
 * EventBus.
 */
package com.sj4399.mcpetool.app.ui.skin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.Downloads;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.SkinManager;
import com.sj4399.mcpetool.app.ui.localresource.LocalResourceActivity;
import com.sj4399.mcpetool.app.ui.localresource.LocalResourceActivityTest;
import com.sj4399.mcpetool.app.ui.localresource.LocalSkinFragment;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.event.SkinAppliedEvent;
import com.sj4399.mcpetool.path.StoragePaths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class SkinDetailActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theSkinShowsItsFourSidesDownloadsAndIsAppliedToTheGameFromHereAndTheLocalSkinsTab() throws Exception {
        // The reply carries four side images, which is where the count of 4 below comes from. Its
        // icon URL is the file the button downloads, as the save-path lookup further down relies
        // on.
        backend.serve("api.backend.example/service2/skin/skin/detail/id/201", "{\"code\":10000,\"data\":{"
                + "\"id\":\"201\",\"fid\":\"5201\",\"title\":\"Knight\",\"status\":\"1\",\"amount\":\"501\","
                + "\"addTime\":\"2026-12-01 10:00:00\",\"icon\":\"http://a.images.example/skin/201.png\","
                + "\"skinFront\":\"http://a.images.example/f.png\",\"skinLeft\":\"http://a.images.example/l.png\","
                + "\"skinRight\":\"http://a.images.example/r.png\",\"skinBack\":\"http://a.images.example/b.png\"}}");
        // The options file must exist before the apply. Its gfx_fancy line is checked afterwards
        // to show that the rewrite keeps lines it does not change.
        File options = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/options.txt");
        options.getParentFile().mkdirs();
        Files.write(options.toPath(), "old_game_version_major:0\nold_game_version_minor:14\ngfx_fancy:1\n".getBytes());
        // The download service is bound before the activity exists, so the first tap has a service
        // to download with.
        Downloads.bindService();
        // The events are gathered here: one is expected after applying from the detail screen, and
        // two after the local tab's Use.
        final List<SkinAppliedEvent> applied = new ArrayList<>();
        EventBus.getInstance().subscribe(SkinAppliedEvent.class, new Action1<SkinAppliedEvent>() {
            @Override
            public void call(SkinAppliedEvent event) {
                applied.add(event);
            }
        });

        // A plain host activity, used only to capture the intent that ActivityLauncher starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openSkinDetail(from, "201");
        Intent intent = shadowOf(from).getNextStartedActivity();
        SkinDetailActivity detail = Robolectric.buildActivity(SkinDetailActivity.class, intent).setup().get();
        RecyclerView pictures = (RecyclerView) detail.findViewById(R.id.recycleview_skin_detail);
        // Waits until the served detail has reached the adapter, so the exact count can be
        // asserted.
        BackendRule.settleUntil(() -> pictures.getAdapter().getItemCount() > 0);
        assertEquals(4, pictures.getAdapter().getItemCount());

        McRoundProgressButton button = (McRoundProgressButton) detail.findViewById(R.id.rpbtn_resource_download);
        button.performClick();
        // The second tap is made only once the button reports status 5. That tap applies the skin
        // and moves it to status 6.
        BackendRule.settleUntil(() -> button.getStatus() == 5);
        assertEquals(5, button.getStatus());
        Thread.sleep(1100); // the button takes one tap a second (ViewClickUtils)
        button.performClick();

        // The file path comes from the icon URL through the download library's default save path,
        // so the comparison shows the applied skin is the downloaded icon, byte for byte.
        File downloaded = new File(FileDownloadUtils.getDefaultSaveFilePath("http://a.images.example/skin/201.png"));
        assertArrayEquals(Files.readAllBytes(downloaded.toPath()), Files.readAllBytes(new File(StoragePaths.Dirs.customPngPath).toPath()));
        String written = new String(Files.readAllBytes(options.toPath()), StandardCharsets.UTF_8);
        // The file's whole text is the failure message, so a failed check shows what was written.
        assertTrue(written, written.contains("game_skintypefull:Standard_Custom") && written.contains("gfx_fancy:1"));
        assertEquals(6, button.getStatus());
        assertEquals(1, applied.size());

        // The local Skins tab lists it under its title, and its Use applies it.
        ActivityLauncher.openLocalResource(from, 1);
        LocalResourceActivity local = Robolectric.buildActivity(LocalResourceActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        BackendRule.settle();
        RecyclerView skins = LocalResourceActivityTest.list(local, LocalSkinFragment.class);
        LocalResourceActivityTest.row(skins, R.id.text_localresource_skin_item_title, "Knight")
                .findViewById(R.id.btn_localresource_skin_item_mod).performClick();
        // The current skin is expected under skinDir with the download's own file name, so the
        // local copy keeps that name.
        assertEquals(new File(StoragePaths.Dirs.skinDir, downloaded.getName()).getPath(), SkinManager.create().getCurrentSkin(local));
        assertEquals(2, applied.size());
    }
}
