/*
 * Two tests on PersonModifyActivity with user 10001 logged in. The nickname test saves a name
 * through a dialog to the forum API, expects a success toast, and expects the label to show the
 * name from the next syncData answer. The avatar test writes a real PNG behind a MediaStore row
 * and picks it in PhotoSelectActivity. It then expects one multipart upload and a 200x200 crop
 * file in the cache. Forum endpoints answer code 100, while service2 answers use 10000.
 */
package com.sj4399.mcpetool.app.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.sj4399.libs.widget.galleryfinal.PhotoSelectActivity;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PersonModifyFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void logOut() {
        LoginServiceProvider.getInstance().logout();
    }

    @Test
    public void aNewNicknameIsSavedOnTheForumAndShownAfterTheUserIsSynced() throws Exception {
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\",\"auth\":\"a1\"}");
        backend.serve("web.portal.example/fapi/user-refreshCookie", "{\"code\":100}");
        backend.serve("web.portal.example/fapi/user-saveNick", "{\"code\":100,\"msg\":\"ok\"}");
        // syncData now answers with the new name, and that is the text the label is expected to
        // show after the save.
        backend.serve("api.backend.example/service2/user/user/syncData", "{\"code\":10000,\"data\":{\"userId\":\"10001\",\"userName\":\"Stevie\"}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openPersonModify(from);
        PersonModifyActivity modify = Robolectric.buildActivity(PersonModifyActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView nick = (TextView) modify.findViewById(R.id.tv_nick);
        // Before any change, the label shows the name from login.
        assertEquals("Steve", nick.getText().toString());

        modify.findViewById(R.id.ll_modify_nick).performClick();
        // Idling the main looper lets the dialog fragment's transaction run before the dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = null;
        // The dialog sits in the fragment manager of the activity's first fragment. The loop keeps
        // the last DialogFragment found; if there is none, dialog is null and the next line
        // throws.
        for (Fragment fragment : modify.getSupportFragmentManager().getFragments().get(0).getFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) dialog = (DialogFragment) fragment;
        }
        ((EditText) dialog.getDialog().findViewById(R.id.edit_new_nick)).setText("Stevie");
        dialog.getDialog().findViewById(R.id.btn_dlg_positive).performClick();
        BackendRule.settle();
        // Exactly one saveNick request after the confirm click.
        assertEquals(1, backend.requests("fapi/user-saveNick").size());
        assertEquals("修改昵称成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Stevie", nick.getText().toString());
    }

    @Test
    public void anAlbumPhotoIsUploadedAsTheNewAvatar() throws Exception {
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\",\"auth\":\"a1\"}");
        backend.serve("web.portal.example/fapi/user-refreshCookie", "{\"code\":100}");
        backend.serve("web.portal.example/fapi/avatar-upload", "{\"code\":100,\"msg\":\"ok\"}");
        // Inserts an image row with a name and MIME type, then reads back the DATA path that the
        // resolver gave it.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "head.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Cursor row = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File photo = new File(row.getString(0));
        // ImageIO.write needs the directory to exist before it can create the file.
        photo.getParentFile().mkdirs();
        // A 400x300 RGB image, so the expected square crop has to cut the width.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openPersonModify(from);
        PersonModifyActivity modify = Robolectric.buildActivity(PersonModifyActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        modify.findViewById(R.id.ll_modify_head).performClick();
        modify.findViewById(R.id.btn_album).performClick();
        // The album button's start request is turned into the picker by hand, since Robolectric
        // does not launch it.
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class,
                shadowOf(modify).getNextStartedActivity()).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) screen.getChildAt(1)).performItemClick(null, 1, 1); // cell 0 is the camera
        // Waits for the success toast, which comes only after the crop and upload have run.
        BackendRule.settleUntil(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(picker.isFinishing());
        assertEquals(1, backend.requests("fapi/avatar-upload").size());
        // The request body is multipart with a part named avatar.
        assertTrue(backend.requests("fapi/avatar-upload").get(0).body.contains("name=\"avatar\""));
        // The 400x300 photo went up as its centre, cropped square at the 200x200 the screen asks for.
        File[] crops = modify.getCacheDir().listFiles((dir, name) -> name.startsWith("crop_"));
        // Takes the first crop_ file in the cache dir. If there is none, the array is empty and
        // indexing it throws.
        BufferedImage avatar = ImageIO.read(crops[0]);
        assertEquals(200, avatar.getWidth());
        assertEquals(200, avatar.getHeight());
        assertEquals("修改头像成功", ShadowToast.getTextOfLatestToast());
        // After a successful upload the head image panel is GONE.
        assertEquals(View.GONE, modify.findViewById(R.id.rl_modify_head_image).getVisibility());
    }
}
