/*
 * Checks the favourites screen of a logged-in user against canned backend responses. The map tab
 * lists a served map, and unfavouriting it on the map detail screen both sends a favourite setting
 * request and empties that tab. The three favourite lists, the map detail and the setting endpoint
 * are all served before any screen is built. Each screen is started from the intent that
 * ActivityLauncher produced, and mapRows reaches the map tab's adapter through the fragment
 * manager. The session is logged out at the end of the test.
 */
package com.sj4399.mcpetool.app.ui.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.ui.map.MapDetailActivity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.stub.backend.BackendStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    /**
     * Prefix of the per-type favourite list paths; types 1, 2 and 3 are served at page 0, and type
     * 1 is the one whose entries the map tab shows.
     */
    private static final String LIST = "api.backend.example/service2/user/favorite/list/type/";
    /**
     * One map, id 101, marked collected with isCollect 1; it serves both as the list entry and as
     * the detail's data, so the detail opens it as already collected.
     */
    private static final String MAP = "{\"id\":\"101\",\"fid\":\"5101\",\"title\":\"Sky Island\",\"status\":\"1\","
            + "\"amount\":\"1\",\"isCollect\":1,\"icon\":\"http://a.images.example/map/101.png\"}";

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void myFavouritesListAMapUntilItIsUnfavouritedOnItsDetail() throws Exception {
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\"}");
        backend.serve(LIST + "1/p/0", "{\"code\":10000,\"data\":{\"list\":[" + MAP + "]}}");
        backend.serve(LIST + "2/p/0", "{\"code\":10000,\"data\":{\"list\":[]}}");
        backend.serve(LIST + "3/p/0", "{\"code\":10000,\"data\":{\"list\":[]}}");
        backend.serve("api.backend.example/service2/map/map/detail/id/101", "{\"code\":10000,\"data\":" + MAP + "}");
        backend.serve("api.backend.example/service2/user/favorite/setting", "{\"code\":10000}");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openFavorites(from, 0);
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Polls until the map tab's adapter holds a first item, since the list arrives only after
        // the served response is read.
        BackendRule.settleUntil(() -> mapRows(favorites).getItem(0) != null);
        assertEquals(3, ((ViewPager) favorites.findViewById(R.id.viewpager)).getAdapter().getCount());
        BaseRecyclerAdapter maps = mapRows(favorites);
        assertEquals("101", ((MapEntity) maps.getItem(0)).getId());

        ActivityLauncher.openMapDetail(favorites, "101");
        MapDetailActivity detail = Robolectric.buildActivity(MapDetailActivity.class,
                shadowOf(favorites).getNextStartedActivity()).setup().get();
        BackendRule.settleUntil(() -> detail.findViewById(R.id.btn_resource_detail_like) != null);
        // The type-1 list is re-served empty before the click, so the refetch that follows the
        // unfavourite returns nothing and item 0 turns null.
        backend.serve(LIST + "1/p/0", "{\"code\":10000,\"data\":{\"list\":[]}}");
        detail.findViewById(R.id.btn_resource_detail_like).performClick();
        BackendRule.settleUntil(() -> maps.getItem(0) == null);

        List<BackendStandIn.Request> settings = backend.requests("user/favorite/setting");
        // The last setting request is the one the click sent; Content-Length headers are cut so
        // that their digits cannot satisfy the pattern.
        String sent = settings.get(settings.size() - 1).body.replaceAll("Content-Length: \\d+", "");
        // Each form field shows as a quoted name, whitespace, then its value, so the pattern asks
        // for type 1, typeIds 101 and op 2, in that order.
        assertTrue(sent, sent.matches("(?s).*\"type\"\\s+1\\s.*\"typeIds\"\\s+101\\s.*\"op\"\\s+2\\s.*"));
        assertNull(maps.getItem(0));
        // Logs out so that the session does not carry over into other tests.
        LoginServiceProvider.getInstance().logout();
    }

    /**
     * Returns the adapter of the first attached FavoriteMapFragment, visible or not, or null when
     * none is attached yet.
     */
    private static BaseRecyclerAdapter mapRows(FavoriteActivity favorites) {
        for (android.support.v4.app.Fragment tab : favorites.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FavoriteMapFragment) {
                return (BaseRecyclerAdapter) ((RecyclerView) tab.getView().findViewById(R.id.common_recyclerview)).getAdapter();
            }
        }
        return null;
    }
}
