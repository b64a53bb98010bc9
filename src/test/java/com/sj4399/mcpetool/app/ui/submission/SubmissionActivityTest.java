/*
 * Exercises the resource submission screens: the map, skin and script upload forms, the screenshot
 * preview, the packaging helper and the list of a user's submissions. The form helper serves the
 * three resource config replies and the upload reply, opens SubmissionActivity through
 * ActivityLauncher and returns the requested form fragment, so every upload starts from a served
 * category list. Gallery picks are simulated by calling a form's private callback through
 * reflection with PNGs that photos writes. Uploads are checked through the recorded multipart
 * bodies and the zip entries that entries reads.
 */
package com.sj4399.mcpetool.app.ui.submission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.libs.widget.galleryfinal.GalleryFinal;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.PackExporter;
import com.sj4399.mcpetool.app.ui.activity.FileManagerActivity;
import com.sj4399.mcpetool.app.ui.activity.FileManagerActivityTest;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.modify.ModifyWorldActivityTest;
import com.sj4399.mcpetool.app.ui.submission.map.ResourceSubmissionListActivity;
import com.sj4399.mcpetool.app.ui.submission.upload.JsSubmissionFragment;
import com.sj4399.mcpetool.app.ui.submission.upload.MapSubmissionFragment;
import com.sj4399.mcpetool.app.ui.submission.upload.ScreencutResourceSubmissionFragment;
import com.sj4399.mcpetool.app.ui.submission.upload.SkinSubmissionFragment;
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

    /**
     * Writes count 800x500 PNGs named shot0, shot1 and so on into tmpDir. Names repeat across
     * calls, so a later call overwrites files from an earlier one.
     */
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

    /**
     * A TreeSet keeps the names sorted, so set comparison ignores the order of entries in the zip.
     */
    private static Set<String> entries(File zip) throws Exception {
        Set<String> names = new TreeSet<>();
        for (Object header : new ZipFile(zip).getFileHeaders()) {
            names.add(((FileHeader) header).getFileName());
        }
        return names;
    }

    /** Opens the upload screen as the app does, on the stand-in's configs, and returns its form of the type. */
    private <T extends Fragment> T form(Class<T> type) throws Exception {
        // Config types 1 to 3 each offer one category, id 7, which is what fill's first-category
        // tap picks and what the upload body later carries as cateId.
        for (int i = 1; i <= 3; i++) {
            backend.serve("api.backend.example/service2/user/resource/config/type/" + i, "{\"code\":10000,\"data\":{\"num\":3,\"level\":0,"
                    + "\"category\":[{\"id\":\"7\",\"title\":\"Castles\"}],\"gameVersions\":[{\"title\":\"0.14\"}]}}");
        }
        backend.serve("api.backend.example/service2/user/resource/upload", "{\"code\":10000,\"msg\":\"ok\"}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openSubmission(home);
        SubmissionActivity screen = ModifyWorldActivityTest.next(home, SubmissionActivity.class);
        BackendRule.settle();
        // Returns the first attached fragment of the requested type, or null if none is attached.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Picks the first category, writes a summary and accepts the agreement. */
    private static void fill(Fragment form) {
        ((ViewGroup) form.getView().findViewById(R.id.flow_submission_category)).getChildAt(0).performClick();
        ((EditText) form.getView().findViewById(R.id.edit_submission_summary)).setText("A keep with a moat");
        ((CheckBox) form.getView().findViewById(R.id.checkbox_submission_agreement)).setChecked(true);
    }

    private static GalleryFinal.OnHanlderResultCallback gallery(Fragment form) throws Exception {
        // The field is looked up on its declaring class, so it is found on the forms that extend
        // that class, such as the map and script forms used here.
        Field picked = ScreencutResourceSubmissionFragment.class.getDeclaredField("galleryCallback");
        picked.setAccessible(true);
        return (GalleryFinal.OnHanlderResultCallback) picked.get(form);
    }

    @Test
    public void aWorldWithThumbnailAndScreenshotsIsPackedAndUploadedThenTheResultShows() throws Exception {
        // The world named Keep is what the world dialog lists, and "Keep" is also the zip's file
        // name in the upload body.
        ModifyWorldActivityTest.makeWorld("Keep", 8, 0, 1);
        MapSubmissionFragment form = form(MapSubmissionFragment.class);
        SubmissionActivity screen = (SubmissionActivity) form.getActivity();
        EditText summary = form.getView().findViewById(R.id.edit_submission_summary);
        // The symbol at index 2 sits inside a bold span over all five characters. The summary
        // drops it and keeps the letters, and the next check shows the same happens when the
        // symbol comes first.
        SpannableString styled = new SpannableString("ab\u274ccd");
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        summary.setText(styled);
        assertEquals("abcd", summary.getText().toString());
        summary.setText("\u274cab");
        assertEquals("ab", summary.getText().toString());
        form.getView().findViewById(R.id.btn_choosebutton_front_select).performClick();
        BackendRule.settle();
        // The front select button opens a list dialog of worlds; the loop taps the row whose item
        // is "Keep".
        AlertDialog worlds = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < worlds.getListView().getAdapter().getCount(); i++) {
            if ("Keep".equals(worlds.getListView().getAdapter().getItem(i))) {
                worlds.getListView().performItemClick(null, i, i);
            }
        }
        fill(form);
        // The gallery picker's answers for the thumbnail (1001) and the screenshots (1002).
        gallery(form).onHanlderSuccess(1001, photos(1));
        // Three screenshots are given here, as the package's screen1 to screen3 entries require.
        gallery(form).onHanlderSuccess(1002, photos(3));
        form.getView().findViewById(R.id.btn_submission_upload).performClick();
        // Settled four times, so each chained step of packing and uploading has run before the
        // request is read.
        for (int i = 0; i < 4; i++) {
            BackendRule.settle();
        }

        assertEquals(1, backend.requests("user/resource/upload").size());
        String body = backend.requests("user/resource/upload").get(0).body;
        // In a multipart body, a part's value follows a blank line, so "\r\n\r\n7\r\n" matches
        // cateId's value 7.
        assertTrue(body, body.contains("name=\"cateId\"") && body.contains("\r\n\r\n7\r\n"));
        assertTrue(body.contains("name=\"zip\"; filename=\"Keep\""));
        ModifyWorldActivityTest.next(screen, SubmissionResultActivity.class);
        // The package stays in tmpUploadDir as map.zip. It holds the world as file.zip, the
        // thumbnail as icon.png, and the three screenshots.
        File pack = new File(StoragePaths.Dirs.tmpUploadDir, "map.zip");
        Set<String> expected = new TreeSet<>(java.util.Arrays.asList("file.zip", "icon.png", "screen1.png", "screen2.png", "screen3.png"));
        assertEquals(expected, entries(pack));
    }

    @Test
    public void fewerThanThreeScreenshotsGoIntoNoPackage() throws Exception {
        File script = new File(StoragePaths.Dirs.jsDir, "fly.js");
        script.createNewFile();
        final List<File> made = new ArrayList<>();
        // One icon and two screenshots are packed. The subscriber collects the file the observable
        // emits.
        PackExporter.createJsPackage(script.getPath(), photos(1), photos(2)).subscribe(made::add);
        BackendRule.settle();

        // With only two screenshots, no screen entries are packed; only the script and the icon go
        // in.
        assertEquals(new TreeSet<>(java.util.Arrays.asList("file.js", "icon.png")), entries(made.get(0)));
    }

    @Test
    public void aSkinPickedInTheFileManagerIsPreviewedAndUploaded() throws Exception {
        // A 64x64 PNG written at the storage root, where the file manager shows it as a row.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "Hero.png"))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SkinSubmissionFragment form = form(SkinSubmissionFragment.class);
        form.getView().findViewById(R.id.btn_choosebutton_front_select).performClick();
        FileManagerActivity files = ModifyWorldActivityTest.next(form.getActivity(), FileManagerActivity.class);
        // Tapping the row and then the select button hands the file back to the form, whose
        // preview then has a drawable.
        FileManagerActivityTest.tapRow(files, "Hero.png");
        files.findViewById(R.id.filemanager_select_btn).performClick();
        assertNotNull(((ImageView) form.getView().findViewById(R.id.image_submission_skin_preview)).getDrawable());
        fill(form);
        form.getView().findViewById(R.id.btn_submission_upload).performClick();
        BackendRule.settleUntil(() -> !backend.requests("user/resource/upload").isEmpty());

        String body = backend.requests("user/resource/upload").get(0).body;
        // The zip takes the skin file's base name, Hero, and the body contains icon.png.
        assertTrue(body, body.contains("name=\"zip\"; filename=\"Hero\"") && body.contains("icon.png"));
    }

    @Test
    public void aScreenshotDeletedInThePreviewLeavesTheForm() throws Exception {
        JsSubmissionFragment form = form(JsSubmissionFragment.class);
        gallery(form).onHanlderSuccess(1002, photos(3));
        // The grid's first child holds the screenshot tiles and the add tile.
        ViewGroup shots = (ViewGroup) ((ViewGroup) form.getView().findViewById(R.id.ngv_submission_screencut)).getChildAt(0);
        // Tapping the second screenshot opens the preview screen.
        shots.getChildAt(1).performClick();
        // The system hands the next screen a copy of the photos, as a parcel.
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a parcel and reading it back makes the preview work on its own
        // copy. The form's list therefore changes only through the delete the preview reports
        // back.
        shadowOf(form.getActivity()).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        shadowOf(preview).clickMenuItem(R.id.preview_action_delete);
        BackendRule.settle();

        shots = (ViewGroup) ((ViewGroup) form.getView().findViewById(R.id.ngv_submission_screencut)).getChildAt(0);
        assertEquals(3, shots.getChildCount()); // two screenshots and the add tile
    }

    @Test
    public void mySubmissionsOpenOnTheGivenTypeAndListTheServedItems() throws Exception {
        // The served path asks for type 2 while the list is opened on tab 1, so tab 1 here is the
        // screen for type 2.
        backend.serve("api.backend.example/service2/user/user/resource/userId/42/type/2/p/0",
                BackendRule.json("{'hasNext':false,'list':[{'id':'5','title':'Red','amount':'3','skinFront':'http://a.images.example/f.png'},"
                        + "{'id':'6','title':'Blue','amount':'4','skinFront':'http://a.images.example/f.png'}]}"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openResourceSubmissionList(home, "42", 1);
        ResourceSubmissionListActivity screen = ModifyWorldActivityTest.next(home, ResourceSubmissionListActivity.class);
        BackendRule.settle();

        ViewPager pager = screen.findViewById(R.id.viewpager_submission_list);
        // The pager opens on the tab index passed to the launcher.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView list = ((FragmentTabAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.common_recyclerview);
        // Rows appear in the order the items were served.
        assertEquals("Red", ((TextView) list.getChildAt(0).findViewById(R.id.text_skin_item_normal_title)).getText().toString());
        assertEquals("Blue", ((TextView) list.getChildAt(1).findViewById(R.id.text_skin_item_normal_title)).getText().toString());
    }
}
