/*
 * Tests the app-update flow against a stubbed check endpoint and APK URL. The first test sets up
 * HomeActivity twice: before the network is faked as Wi-Fi, only the silent check runs and the APK
 * is downloaded; after switching to Wi-Fi, the dialog shows the version and notes and its install
 * button opens the downloaded file. The other tests call UpdateManager directly, covering a forced
 * update's dialog and which bus events each remind mode posts. The private helpers build the JSON
 * replies, write a finished download and switch the active network to Wi-Fi.
 */
package com.sj4399.mcpetool.core.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.Downloads;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.data.source.entities.AppUpdateEntity;
import com.sj4399.mcpetool.event.ItemSlot;
import com.sj4399.mcpetool.event.ItemSlotEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /**
     * The check URL carries channel, package name and current version code; stubs and request
     * filters must match it exactly.
     */
    private static final String CHECK = "api.backend.example/service/setting/apk/update/channel/default/packageName/com.sj4399.mcpetool/versionCode/231";
    private static final String APK = "http://dl.backend.example/mcpetool-2.4.0.apk";

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void homeDownloadsTheNewApkThenOffersItAndInstallOpensIt() throws Exception {
        // A reply with forceUpdate 0 and remindMode 1.
        backend.serve(CHECK, update(0, 1));
        backend.serve("dl.backend.example/mcpetool-2.4.0.apk", "PK-the-new-apk");
        Application app = RuntimeEnvironment.getApplication();
        // Binds the download service before HomeActivity is set up and before any download is
        // queued.
        Downloads.bindService();
        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        // Settled twice so that both the check reply and the download it queues finish before the
        // asserts.
        BackendRule.settle();
        BackendRule.settle();
        assertEquals("on mobile data only the silent check runs", 1, backend.requests("setting/apk/update").size());
        assertTrue(DownloadManager.getInstance().isCompleted(APK));

        // Switches to Wi-Fi, then a second HomeActivity is set up and its check shows the dialog.
        onWifi();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        BackendRule.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the served versionName 2.4.0 with a "V" in front.
        assertEquals("V2.4.0", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
        assertEquals("Faster maps", ((TextView) dialog.findViewById(R.id.update_info_tv)).getText().toString());
        dialog.findViewById(R.id.update_positiveButton).performClick();
        // The install intent's data path is the finished download, whose bytes must equal the
        // served APK body.
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("PK-the-new-apk", new String(java.nio.file.Files.readAllBytes(new File(install.getData().getPath()).toPath())));
    }

    @Test
    public void aForcedUpdateOffersNoLaterAndInstallingClosesTheScreen() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Writes a finished file for the APK and gets its task id, so the dialog can install
        // without downloading.
        int id = downloaded();
        // forceUpdate 1 and remindMode 1.
        UpdateManager.newInstance().showUpdateDialog(home, new Gson().fromJson(entity(1, 1), AppUpdateEntity.class), id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.update_negativeButton).isShown());
        // Back must not dismiss a forced dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // The force button starts the install view and finishes the host activity.
        dialog.findViewById(R.id.update_forceBtn).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        assertTrue(home.isFinishing());
    }

    @Test
    public void remindModeOnePostsTheDialogEventAndModeZeroOnlyTheBadge() throws Exception {
        // Both runs start with a finished download and a Wi-Fi connection.
        downloaded();
        onWifi();
        // remindMode 1 yields one ItemSlot then one ItemSlotEntry from the two checks; remindMode
        // 0 yields two ItemSlotEntry events.
        assertEquals("[ItemSlot, ItemSlotEntry]", eventsOfBothChecks(1).toString());
        assertEquals("[ItemSlotEntry, ItemSlotEntry]", eventsOfBothChecks(0).toString());
    }

    /** Runs the plain check and the silent one, as HomeActivity does, and names the events they post. */
    private List<String> eventsOfBothChecks(int remindMode) throws Exception {
        backend.serve(CHECK, update(0, remindMode));
        final List<String> posted = new ArrayList<>();
        // Listens by event class; both subscriptions are dropped before returning so the second
        // run does not add to the first.
        Subscription dialog = EventBus.getInstance().subscribe(ItemSlot.class, o -> posted.add("ItemSlot"));
        Subscription badge = EventBus.getInstance().subscribe(ItemSlotEntry.class, o -> posted.add("ItemSlotEntry"));
        Context context = RuntimeEnvironment.getApplication();
        UpdateManager.newInstance().checkUpdate(context);
        BackendRule.settle();
        UpdateManager.newInstance().requestSilentUpdate(context);
        BackendRule.settle();
        dialog.unsubscribe();
        badge.unsubscribe();
        return posted;
    }

    /** The new APK as a finished download. */
    private static int downloaded() throws Exception {
        // addTask is called once to learn the target path, the file is written there, then called
        // again for the id, expecting the same task for the same URL.
        File apk = new File(DownloadManager.getInstance().addTask(APK).getPath());
        apk.getParentFile().mkdirs();
        java.nio.file.Files.write(apk.toPath(), "PK".getBytes());
        return DownloadManager.getInstance().addTask(APK).getId();
    }

    private static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network becomes a connected Wi-Fi connection.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static String update(int forceUpdate, int remindMode) {
        // Wraps the entity under "data" beside code 10000.
        return "{\"code\":10000,\"data\":" + entity(forceUpdate, remindMode) + "}";
    }

    private static String entity(int forceUpdate, int remindMode) {
        // For example, entity(1, 1) ends with "forceUpdate":1,"remindMode":1}.
        return "{\"versionName\":\"2.4.0\",\"updateInfo\":\"Faster maps\",\"downloadUrl\":\"" + APK
                + "\",\"forceUpdate\":" + forceUpdate + ",\"remindMode\":" + remindMode + "}";
    }
}
