/*
 * Tests PersonCenterFragment inside HomeActivity, starting logged out. A tap on the notice centre
 * first sends the user to the login host. SignIn completes that login with an auth code, and then
 * the pending navigation to McMessageActivity goes ahead. The header is filled from the syncData
 * and fans-amount answers. Login state lives in the LoginServiceProvider instance, so the test
 * logs out both before and after it runs.
 */
package com.sj4399.mcpetool.app.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.ui.activity.McMessageActivity;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.m4399.operate.controller.OpeHostActivity;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * LoginServiceProvider is reached through getInstance, so a login made here would otherwise
     * carry into the next test in the run.
     */
    @After
    public void logOut() {
        LoginServiceProvider.getInstance().logout();
    }

    @Test
    public void aTapWhileLoggedOutLogsInThenOpensTheNoticeCentreAndTheHeaderShowsTheUser() throws Exception {
        LoginServiceProvider.getInstance().logout();
        // The fans figures are for user 10001, the id that syncData returns. They reach the header
        // only once that user is logged in.
        backend.serve("api.backend.example/service2/fans/relation/amount/userId/10001",
                "{\"code\":10000,\"data\":{\"followCount\":3,\"fansCount\":5,\"newFansCount\":2}}");
        backend.serve("api.backend.example/service2/user/user/syncData",
                "{\"code\":10000,\"data\":{\"userId\":\"10001\",\"userName\":\"Steve\",\"zhubi\":\"120\"}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BackendRule.settle();
        PersonCenterFragment me = null;
        // Keeps the PersonCenterFragment from the activity's fragments. If it is absent, me stays
        // null and getView throws.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonCenterFragment) me = (PersonCenterFragment) fragment;
        }
        View root = me.getView();
        // Logged out, the header offers login and hides what needs a user (the coins row).
        assertTrue(root.findViewById(R.id.tv_person_center_login).isShown());
        assertFalse(root.findViewById(R.id.ll_user_assets_detail).isShown());

        // While logged out, this tap starts OpeHostActivity rather than the notice centre.
        root.findViewById(R.id.person_center_notice_center).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(OpeHostActivity.class.getName(), login.getComponent().getClassName());
        // Completes the login begun by that intent, using auth code c1.
        SignIn.redirect(SignIn.host(backend, login), "code=c1");
        BackendRule.settle();

        // The message screen starts after login without a second tap, so the tap's target was held
        // across the login.
        assertEquals(McMessageActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Steve", ((TextView) root.findViewById(R.id.tv_person_center_name)).getText().toString());
        assertEquals("120", ((TextView) root.findViewById(R.id.tv_person_center_coins_num)).getText().toString());
        // fansCount 5 is shown as "5" and newFansCount 2 as "+2"; zhubi 120 fills the coins count.
        assertEquals("5", ((TextView) root.findViewById(R.id.tv_person_center_fans_amount)).getText().toString());
        assertEquals("+2", ((TextView) root.findViewById(R.id.tv_person_center_fans_new)).getText().toString());
        // Once a user is known, the login link is hidden and the assets row appears.
        assertFalse(root.findViewById(R.id.tv_person_center_login).isShown());
        assertTrue(root.findViewById(R.id.ll_user_assets_detail).isShown());
    }
}
