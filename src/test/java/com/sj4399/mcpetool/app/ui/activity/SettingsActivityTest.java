/*
 * Walks the settings screen, opened from the home toolbar with a signed-in user, through the
 * update dialog, cache cleaning, the feedback and about entries, and logout with its confirmation.
 * The second test checks that the logout button is not shown when no one is signed in. The
 * signed-in user comes from loadUserInfo, which the faked syncData endpoint answers.
 */
package com.sj4399.mcpetool.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.path.StoragePaths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static final String APK = "http://dl.backend.example/mcpetool-2.4.0.apk";

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theMeTabsSettingsOfferTheUpdateClearOnlyTheCacheOpenItsPagesAndLogOut() throws Exception {
        backend.serve("api.backend.example/service2/user/user/syncData",
                "{\"code\":10000,\"data\":{\"userId\":\"10001\",\"userName\":\"Steve\"}}");
        // The update query path carries the package name and version code 231. The answer offers
        // version 2.4.0 with the APK url.
        backend.serve("api.backend.example/service/setting/apk/update/channel/default/packageName/com.sj4399.mcpetool/versionCode/231",
                "{\"code\":10000,\"data\":{\"versionName\":\"2.4.0\",\"downloadUrl\":\"" + APK + "\",\"remindMode\":0}}");
        // Blocks until the user info loads, so the settings screen sees a signed-in user and shows
        // logout.
        LoginServiceProvider.getInstance().loadUserInfo().toBlocking().first();
        // Registers a download task for the APK url and uses its file path. A cached splash and a
        // downloaded map zip are set up alongside it.
        File apk = new File(DownloadManager.getInstance().addTask(APK).getPath());
        File cached = new File(StoragePaths.Dirs.cachePath, "splash.png");
        File download = new File(StoragePaths.Dirs.cacheDir, "map/world.zip");
        for (File file : new File[]{apk, cached, download}) {
            // Parents are created first, because createNewFile fails when the folder is missing.
            file.getParentFile().mkdirs();
            file.createNewFile();
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        home.findViewById(R.id.toolbar_menu_setting).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        BackendRule.settle();

        click(settings.mItemVersion);
        TextView version = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_version);
        // The dialog shows the served versionName with a "V" prefix.
        assertEquals("V2.4.0", version.getText().toString());
        click(settings.mItemCache);
        BackendRule.settle();
        // Cleaning removes files under cachePath but keeps the map download under cacheDir.
        assertFalse(cached.exists());
        assertTrue(download.exists());
        assertEquals(settings.getString(R.string.clean_cache_success), ShadowToast.getTextOfLatestToast());
        click(settings.mItemFeedback);
        // The feedback and about items each start their activity, checked by the started
        // component's class name.
        assertEquals(FeedBackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings.mItemAbout);
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        assertEquals(View.VISIBLE, settings.mBtnLogingExit.getVisibility());
        settings.mBtnLogingExit.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming signs the user out, finishes settings and dismisses the dialog.
        confirm.findViewById(R.id.mclib_dialog_confirm_positive).performClick();
        assertNull(LoginServiceProvider.getInstance().getUserInfo());
        assertTrue(settings.isFinishing());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void theLogoutButtonStaysHiddenWhenNobodyIsLoggedIn() {
        // An empty intent and no sign-in; nothing is loaded for a user.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup().get();
        // isShown is false when the button or any of its parents is not visible.
        assertFalse(settings.mBtnLogingExit.isShown());
    }

    private static void click(View item) {
        // Each setting item is a compound view. The click must reach its inner
        // relative_setting_item, which holds the listener.
        item.findViewById(R.id.relative_setting_item).performClick();
    }
}
