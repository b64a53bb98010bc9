package com.sj4399.mcpetool.app.ui.submission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sj4399.libs.widget.galleryfinal.GalleryFinal;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.PackExporter;
import com.sj4399.mcpetool.app.ui.modify.ModifyWorldActivityTest;
import com.sj4399.mcpetool.app.ui.submission.upload.MapSubmissionFragment;
import com.sj4399.mcpetool.app.ui.submission.upload.ScreencutResourceSubmissionFragment;
import com.sj4399.mcpetool.path.StoragePaths;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class SubmissionActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static ArrayList<PhotoInfo> photos(int count) throws Exception {
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(StoragePaths.Dirs.tmpDir, "shot" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(800, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PhotoInfo photo = new PhotoInfo();
            photo.setPhotoPath(file.getPath());
            photos.add(photo);
        }
        return photos;
    }

    private static Set<String> entries(File zip) throws Exception {
        Set<String> names = new TreeSet<>();
        for (Object header : new ZipFile(zip).getFileHeaders()) {
            names.add(((FileHeader) header).getFileName());
        }
        return names;
    }

    @Test
    public void aWorldWithThumbnailAndScreenshotsIsPackedAndUploadedThenTheResultShows() throws Exception {
        backend.serve("api.backend.example/service2/user/resource/config/type/1",
                "{\"code\":10000,\"data\":{\"num\":3,\"level\":0,\"category\":[{\"id\":\"7\",\"title\":\"Castles\"}]}}");
        backend.serve("api.backend.example/service2/user/resource/upload", "{\"code\":10000,\"msg\":\"ok\"}");
        ModifyWorldActivityTest.makeWorld("Keep", 8, 0, 1);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openSubmission(home);
        SubmissionActivity screen = ModifyWorldActivityTest.next(home, SubmissionActivity.class);
        BackendRule.settle();
        MapSubmissionFragment form = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapSubmissionFragment) {
                form = (MapSubmissionFragment) fragment;
            }
        }
        form.getView().findViewById(R.id.btn_choosebutton_front_select).performClick();
        BackendRule.settle();
        AlertDialog worlds = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < worlds.getListView().getAdapter().getCount(); i++) {
            if ("Keep".equals(worlds.getListView().getAdapter().getItem(i))) {
                worlds.getListView().performItemClick(null, i, i);
            }
        }
        ((ViewGroup) form.getView().findViewById(R.id.flow_submission_category)).getChildAt(0).performClick();
        ((EditText) form.getView().findViewById(R.id.edit_submission_summary)).setText("A keep with a moat");
        ((CheckBox) form.getView().findViewById(R.id.checkbox_submission_agreement)).setChecked(true);
        // The gallery picker's answers for the thumbnail (1001) and the screenshots (1002).
        Field picked = ScreencutResourceSubmissionFragment.class.getDeclaredField("galleryCallback");
        picked.setAccessible(true);
        ((GalleryFinal.OnHanlderResultCallback) picked.get(form)).onHanlderSuccess(1001, photos(1));
        ((GalleryFinal.OnHanlderResultCallback) picked.get(form)).onHanlderSuccess(1002, photos(3));
        form.getView().findViewById(R.id.btn_submission_upload).performClick();
        for (int i = 0; i < 4; i++) {
            BackendRule.settle();
        }

        assertEquals(1, backend.requests("user/resource/upload").size());
        String body = backend.requests("user/resource/upload").get(0).body;
        assertTrue(body, body.contains("name=\"cateId\"") && body.contains("\r\n\r\n7\r\n"));
        assertTrue(body.contains("name=\"zip\"; filename=\"Keep\""));
        ModifyWorldActivityTest.next(screen, SubmissionResultActivity.class);
        File pack = new File(StoragePaths.Dirs.tmpUploadDir, "map.zip");
        Set<String> expected = new TreeSet<>(java.util.Arrays.asList("file.zip", "icon.png", "screen1.png", "screen2.png", "screen3.png"));
        assertEquals(expected, entries(pack));
    }

    @Test
    public void fewerThanThreeScreenshotsGoIntoNoPackage() throws Exception {
        File script = new File(StoragePaths.Dirs.jsDir, "fly.js");
        script.createNewFile();
        final List<File> made = new ArrayList<>();
        PackExporter.createJsPackage(script.getPath(), photos(1), photos(2)).subscribe(made::add);
        BackendRule.settle();

        assertEquals(new TreeSet<>(java.util.Arrays.asList("file.js", "icon.png")), entries(made.get(0)));
    }
}
