/*
 * Opens PersonHomeActivity for user 10002 while logged out. It checks that the page has two tabs
 * and no name-edit icon. A private message first requires login and then opens UserLetterActivity.
 * The follow button sends one attention request.
 */
package com.sj4399.mcpetool.app.ui.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.ui.mcmessage.UserLetterActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonHomeActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void logOut() {
        LoginServiceProvider.getInstance().logout();
    }

    @Test
    public void anotherUsersPageLogsInForAMessageAndFollows() throws Exception {
        LoginServiceProvider.getInstance().logout();
        // The relation check and the type-0 attention call are both answered for user 10002, the
        // user whose page is shown.
        backend.serve("api.backend.example/service2/fans/relation/check/userId/10002", "{\"code\":10000,\"data\":{\"relation\":\"1\"}}");
        backend.serve("api.backend.example/service2/fans/relation/attention/userId/10002/type/0", "{\"code\":10000}");
        backend.serve("api.backend.example/service2/user/user/syncData", "{\"code\":10000,\"data\":{\"userId\":\"10001\",\"userName\":\"Steve\"}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric only records started intents, so the page is built by hand from the intent
        // this call produced.
        ActivityLauncher.openPersonHome(from, "10002", "Alex");
        PersonHomeActivity home = Robolectric.buildActivity(PersonHomeActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        BackendRule.settle();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.vp_person_content)).getAdapter().getCount());
        // The name-edit icon is GONE on this other user's page.
        assertEquals(View.GONE, home.findViewById(R.id.image_person_home_username_edit).getVisibility());

        home.findViewById(R.id.text_person_home_private_message).performClick();
        // The message tap leads to login. Logging in with code c1 makes the logged-in user 10001,
        // which differs from 10002.
        SignIn.redirect(SignIn.host(backend, shadowOf(home).getNextStartedActivity()), "code=c1");
        BackendRule.settle();
        assertEquals(UserLetterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.text_person_home_care_status).performClick();
        BackendRule.settle();
        // One tap on the care button sends exactly one attention request of type 0.
        assertEquals(1, backend.requests("fans/relation/attention/userId/10002/type/0").size());
    }
}
