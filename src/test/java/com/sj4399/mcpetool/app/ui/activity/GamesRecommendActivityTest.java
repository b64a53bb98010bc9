/*
 * Follows the recommended-games entry from the home screen's person tab to the paged games list.
 * BackendRule answers both the entry's visibility check and the list's first page.
 */
package com.sj4399.mcpetool.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.modify.ModifyWorldActivityTest;
import com.sj4399.mcpetool.app.ui.person.PersonCenterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamesRecommendActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void thePersonTabsRecommendedGamesEntryOpensThePagedList() throws Exception {
        // The visibility check answers isShow "1". The test then relies on the first row of the
        // person centre's list being the games entry.
        backend.serve("api.backend.example/service2/setting/game/isRecommend/channel/default", "{\"code\":10000,\"isShow\":\"1\"}");
        backend.serve("api.backend.example/service2/setting/game/recommend/p/0", "{\"code\":10000,\"data\":{\"hasNext\":false,\"list\":["
                + "{\"gameId\":\"901\",\"title\":\"Block Racer\",\"packageName\":\"com.example.racer\",\"size\":\"25.3MB\",\"icon\":\"http://a.images.example/game/901.png\","
                + "\"link\":\"http://api.backend.example/files/game/901.apk\"}]}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the home screen's startup requests finish before its fragments are searched.
        BackendRule.settle();
        // If no PersonCenterFragment is attached, nothing is clicked and the next step finds no
        // started GamesRecommendActivity.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonCenterFragment) {
                ((ViewGroup) fragment.getView().findViewById(R.id.list_setting_person_center)).getChildAt(0).performClick();
            }
        }
        // next builds the games screen from the intent the home activity recorded as started.
        GamesRecommendActivity games = ModifyWorldActivityTest.next(home, GamesRecommendActivity.class);
        BackendRule.settle();

        // The list gets child views only after being measured and laid out. Child 0 is the single
        // game served on page 0.
        RecyclerView list = (RecyclerView) games.findViewById(R.id.common_recyclerview);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Block Racer", ((TextView) list.getChildAt(0).findViewById(R.id.text_games_rec_title)).getText().toString());
    }
}
