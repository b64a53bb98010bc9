/*
 * A logged-in user 10001 opens OfferWallActivity. The channel answer lists two channels, and only
 * the one named dianle is expected to get a row. Clicking that row is checked through
 * IntergateSDK.CALLS: the user id is set and offers are shown for channelId 3.
 */
package com.sj4399.mcpetool.app.ui.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.sj4399.libs.adsdk.IntergateSDK;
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

@RunWith(RobolectricTestRunner.class)
public class OfferWallActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void logOut() {
        LoginServiceProvider.getInstance().logout();
    }

    @Test
    public void theWallListsTheKnownChannelsAndOpensTheSdkForTheUser() throws Exception {
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\"}");
        // The channel named other is expected to be left out, so the list ends up with a single
        // child.
        backend.serve("api.backend.example/service2/user/coin/channels/channel/default", "{\"code\":10000,\"data\":{\"list\":["
                + "{\"name\":\"other\",\"title\":\"Other\",\"iconUrl\":\"http://a.images.example/o.png\",\"channelId\":\"9\"},"
                + "{\"name\":\"dianle\",\"title\":\"Dianle\",\"iconUrl\":\"http://a.images.example/o.png\",\"channelId\":\"3\"}]}}");
        // CALLS is static, so it is cleared first to keep earlier tests' calls out of the checks.
        IntergateSDK.CALLS.clear();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openOfferWall(from, null);
        OfferWallActivity wall = Robolectric.buildActivity(OfferWallActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The markets list view exists only after the channel answer is handled, so the test
        // settles until it appears.
        BackendRule.settleUntil(() -> wall.findViewById(R.id.llistview_offer_wall_markets) != null);
        ViewGroup list = (ViewGroup) wall.findViewById(R.id.llistview_offer_wall_markets);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        // The message prints every recorded call if setUserId with 10001 is missing.
        assertTrue(IntergateSDK.CALLS.toString(), IntergateSDK.CALLS.contains("setUserId:10001"));
        // The last call must be showOffers with the dianle channel's id 3.
        assertEquals("showOffers:3", IntergateSDK.CALLS.get(IntergateSDK.CALLS.size() - 1));
    }
}
