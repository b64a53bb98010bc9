package com.sj4399.mcpetool.app.ui.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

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
        backend.serve("api.backend.example/service2/user/user/syncData", "{\"code\":10000,\"data\":{\"userId\":\"10001\",\"userName\":\"Stevie\"}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openPersonModify(from);
        PersonModifyActivity modify = Robolectric.buildActivity(PersonModifyActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView nick = (TextView) modify.findViewById(R.id.tv_nick);
        assertEquals("Steve", nick.getText().toString());

        modify.findViewById(R.id.ll_modify_nick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = null;
        for (Fragment fragment : modify.getSupportFragmentManager().getFragments().get(0).getFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) dialog = (DialogFragment) fragment;
        }
        ((EditText) dialog.getDialog().findViewById(R.id.edit_new_nick)).setText("Stevie");
        dialog.getDialog().findViewById(R.id.btn_dlg_positive).performClick();
        BackendRule.settle();
        assertEquals(1, backend.requests("fapi/user-saveNick").size());
        assertEquals("修改昵称成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Stevie", nick.getText().toString());
    }
}
