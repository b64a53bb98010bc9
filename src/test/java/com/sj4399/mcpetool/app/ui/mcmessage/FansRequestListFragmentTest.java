/*
 * Signs in as user 10001 and serves the follows list, the type-3 notice list and the follow-back
 * endpoint. It then opens the fans list and the request list through ActivityLauncher and checks
 * their item counts. Finally it taps add on the first request and checks that exactly one follow
 * request went out. logOut runs after each test so the signed-in user does not carry into other
 * tests.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.ui.fans.FansListActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FansRequestListFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void logOut() {
        // As an @After method it runs even when the test fails.
        LoginServiceProvider.getInstance().logout();
    }

    /**
     * Builds the activity from the Intent most recently recorded on from, so call it right after
     * an ActivityLauncher call. It waits until the list exists and holds more than one item.
     */
    private RecyclerView open(Class<? extends Activity> type, Activity from) throws Exception {
        Activity screen = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        BackendRule.settleUntil(() -> screen.findViewById(R.id.common_recyclerview) != null
                && ((RecyclerView) screen.findViewById(R.id.common_recyclerview)).getAdapter().getItemCount() > 1);
        return (RecyclerView) screen.findViewById(R.id.common_recyclerview);
    }

    @Test
    public void theFollowsListAndARequestFollowedBack() throws Exception {
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\"}");
        backend.serve("api.backend.example/service2/fans/relation/attentionList/userId/10001/p/0", "{\"code\":10000,\"data\":{\"hasNext\":false,"
                + "\"list\":[{\"userId\":\"10002\",\"userName\":\"Alex\",\"followStatus\":\"2\"},{\"userId\":\"10003\",\"userName\":\"Sam\",\"followStatus\":\"0\"}]}}");
        backend.serve("api.backend.example/service2/notice/message/list/type/3/p/0", "{\"code\":10000,\"data\":{\"hasNext\":false,"
                + "\"list\":[{\"id\":\"7\",\"userId\":\"10004\",\"nickName\":\"Kai\",\"type\":\"1\",\"date\":\"2026-01-01\",\"status\":\"0\"}]}}");
        backend.serve("api.backend.example/service2/fans/relation/attention/userId/10004/type/0", "{\"code\":10000}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openFansList(from, "0", "10001");
        // Two follows are served, plus the extra item, giving 3.
        assertEquals(3, open(FansListActivity.class, from).getAdapter().getItemCount());

        ActivityLauncher.openMcNoticeList(from, "3");
        RecyclerView requests = open(FansRequestListActivity.class, from);
        // One request is served, plus the extra item, giving 2.
        assertEquals(2, requests.getAdapter().getItemCount());
        requests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_fans_request_add).performClick();
        BackendRule.settle();
        // The request is matched by this path fragment, and exactly one must have been made.
        assertEquals(1, backend.requests("fans/relation/attention/userId/10004/type/0").size());
    }
}
