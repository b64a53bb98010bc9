/*
 * Opens the server list through the launcher, serving a home page with a carousel and one server,
 * plus that server's detail. Clicking the server row opens its detail, which waits for the domain
 * to load. The game is then installed through the map detail test's helper, and the start button
 * must launch the game's package. The second test serves only a carousel and checks that a list
 * with an item is shown instead of the retry view.
 */
package com.sj4399.mcpetool.app.ui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.ui.map.MapDetailActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerHomeActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aServerRowOpensItsDetailWhoseButtonStartsTheGame() throws Exception {
        // The JSON is written with single quotes, which the replace turns into double quotes.
        backend.serve("api.backend.example/service2/server/server/home/p/0", ("{'code':10000,'message':'ok','data':{'hasNext':false,"
                + "'carousel':[{'id':'5','title':'Top','linkType':0,'link':'701','icon':'http://a.images.example/b.png'}],"
                + "'list':[{'id':'701','title':'Block Town','description':'Friendly','icon':'http://a.images.example/s.png'}]}}").replace('\'', '"'));
        backend.serve("api.backend.example/service2/server/server/detail/id/701", ("{'code':10000,'message':'ok','data':{'id':'701',"
                + "'title':'Block Town','domain':'town.server.example','port':'19132','type':'Survival','qq':'0','startTime':'08:00',"
                + "'endTime':'24:00','gameVersion':'0.15','amount':'120','description':'Friendly','printScreen':[]}}").replace('\'', '"'));
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openServerHome(game);
        ServerHomeActivity home = Robolectric.buildActivity(ServerHomeActivity.class, shadowOf(game).getNextStartedActivity()).setup().visible().get();
        // While loading, the loading view stands in the list's place.
        BackendRule.settleUntil(() -> home.findViewById(R.id.common_recyclerview) != null
                && ((RecyclerView) home.findViewById(R.id.common_recyclerview)).getAdapter().getItemCount() == 3);
        RecyclerView servers = (RecyclerView) home.findViewById(R.id.common_recyclerview);
        // Scrolling makes sure position 1 is bound, since findViewHolderForAdapterPosition returns
        // null for a position that has no bound view.
        servers.scrollToPosition(1);
        BackendRule.settle();
        servers.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent detailIntent = shadowOf(home).getNextStartedActivity();
        // The detail screen is built from the intent the row started, and it loads the reply
        // served for id 701.
        final ServerDetailActivity detail = Robolectric.buildActivity(ServerDetailActivity.class, detailIntent).setup().visible().get();
        final TextView domain = (TextView) detail.findViewById(R.id.text_server_detail_domain);
        // Detail data arrives asynchronously, so the test waits until the domain text is filled.
        BackendRule.settleUntil(() -> domain.getText().length() > 0);
        assertEquals("town.server.example", domain.getText().toString());

        // The game is installed first through the helper, so the button has an installed package
        // to launch.
        MapDetailActivityTest.installGame();
        detail.findViewById(R.id.rpbtn_resource_download).performClick();
        assertEquals("com.mojang.minecraftpe", shadowOf(detail).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void aPageWithOnlyACarouselShowsIt() throws Exception {
        backend.serve("api.backend.example/service2/server/server/home/p/0", ("{'code':10000,'message':'ok','data':{'hasNext':false,"
                + "'carousel':[{'id':'5','title':'Top','linkType':0,'link':'701','icon':'http://a.images.example/b.png'}]}}").replace('\'', '"'));
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openServerHome(game);
        ServerHomeActivity home = Robolectric.buildActivity(ServerHomeActivity.class, shadowOf(game).getNextStartedActivity()).setup().visible().get();
        // "&&" binds tighter than "||", so the wait ends either on a retry view or on a list with
        // at least one item, and an error state stops the wait too.
        BackendRule.settleUntil(() -> home.findViewById(R.id.iam_btn_state_retry) != null || home.findViewById(R.id.common_recyclerview) != null
                && ((RecyclerView) home.findViewById(R.id.common_recyclerview)).getAdapter().getItemCount() >= 1);
        // Ruling out the retry view shows the carousel-only reply was accepted as content.
        assertNull(home.findViewById(R.id.iam_btn_state_retry));
        assertTrue(((RecyclerView) home.findViewById(R.id.common_recyclerview)).getAdapter().getItemCount() >= 1);
    }
}
