/*
 * Tests PersonSigninActivity's streak label and its sign-in button. Before each test, user 10001
 * logs in and the attendance rule is served as seven coin amounts. open serves an attendance list
 * built from the given dates and builds the screen from the launcher's intent. streak reads the
 * label. The tests cover gaps, today counted once, the seven-day wrap, and a signed sign-in
 * request tied to the time and the user id.
 */
package com.sj4399.mcpetool.app.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sj4399.comm.library.utils.HashUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PersonSigninActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void logIn() throws Exception {
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\"}");
        backend.serve("api.backend.example/service2/user/coin/attendanceRule",
                "{\"code\":10000,\"data\":{\"list\":[\"5\",\"10\",\"15\",\"20\",\"25\",\"30\",\"50\"]}}");
    }

    @After
    public void logOut() {
        LoginServiceProvider.getInstance().logout();
    }

    /**
     * Formats now minus the given days as yyyy-MM-dd in the default time zone, so daysAgo(1) is
     * yesterday. The L makes the product long: 25 * 86400000 = 2,160,000,000 would overflow an
     * int.
     */
    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    private PersonSigninActivity open(String... dates) throws Exception {
        StringBuilder list = new StringBuilder();
        // Joins the dates as quoted JSON strings separated by commas, so two dates give "d1","d2"
        // with no leading comma.
        for (String date : dates) list.append(list.length() == 0 ? "" : ",").append('"').append(date).append('"');
        backend.serve("api.backend.example/service2/user/coin/attendanceList",
                "{\"code\":10000,\"data\":{\"list\":[" + list + "]}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openPersonSignin(from);
        PersonSigninActivity signin = Robolectric.buildActivity(PersonSigninActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Settles so that the rule and list answers are shown before the caller reads the label.
        BackendRule.settle();
        return signin;
    }

    private static String streak(Activity signin) {
        return ((TextView) signin.findViewById(R.id.tv_sign_in_date)).getText().toString();
    }

    @Test
    public void aStreakOfTwoSignsInWithTheTokenAndThenShowsThree() throws Exception {
        PersonSigninActivity signin = open(daysAgo(2), daysAgo(1));
        // Two days in a row ending yesterday give a streak of 2.
        assertEquals("已连续签到2天", streak(signin));
        ToggleButton button = (ToggleButton) signin.findViewById(R.id.btn_sign_in);
        // Day 3 is next, and index 2 of 5, 10, 15, ... gives the +15 on the button.
        assertEquals("签到+15", button.getText().toString());
        // The last signed day stored in the pref_sign_day preference is yesterday.
        assertEquals(daysAgo(1), PreferenceUtils.get(signin, "pref_sign_day", ""));

        // The list that follows the click includes today, which makes three days in a row.
        backend.serve("api.backend.example/service2/user/coin/attendanceList",
                "{\"code\":10000,\"data\":{\"list\":[\"" + daysAgo(2) + "\",\"" + daysAgo(1) + "\",\"" + daysAgo(0) + "\"]}}");
        // The request's time is taken when the click runs, so answers are served for five
        // consecutive seconds. Each is signed with the double hash of the salt, that time and user
        // id 10001.
        long now = System.currentTimeMillis() / 1000;
        for (long time = now; time < now + 5; time++) {
            backend.serve("api.backend.example/service2/user/coin/attendance/time/" + time + "/sign/"
                    + HashUtils.hash(HashUtils.hash("YOUR_SIGNIN_SALT" + time + "10001")), "{\"code\":10000}");
        }
        button.performClick();
        BackendRule.settle();
        // Only the token built from the salt, the time sent and the user id is answered.
        assertEquals("已连续签到3天", streak(signin));
        // After a successful sign-in the button stops taking clicks.
        assertFalse(button.isClickable());
    }

    @Test
    public void aGapBreaksTheStreakTodayCountsOnceAndItWrapsWeekly() throws Exception {
        // With a gap between day 5 and yesterday, only yesterday counts: 1.
        assertEquals("已连续签到1天", streak(open(daysAgo(5), daysAgo(1))));
        // Signed yesterday and today gives 2, and today cannot be signed again.
        PersonSigninActivity signedToday = open(daysAgo(1), daysAgo(0));
        assertEquals("已连续签到2天", streak(signedToday));
        assertFalse(signedToday.findViewById(R.id.btn_sign_in).isClickable());
        // Eight days in a row ending yesterday show 1 and nine show 2. This fits counting in
        // cycles of seven matching the seven-entry rule: 8 gives 1, 9 gives 2.
        assertEquals("已连续签到1天", streak(open(daysAgo(8), daysAgo(7), daysAgo(6), daysAgo(5),
                daysAgo(4), daysAgo(3), daysAgo(2), daysAgo(1))));
        assertEquals("已连续签到2天", streak(open(daysAgo(9), daysAgo(8), daysAgo(7), daysAgo(6), daysAgo(5),
                daysAgo(4), daysAgo(3), daysAgo(2), daysAgo(1))));
    }
}
