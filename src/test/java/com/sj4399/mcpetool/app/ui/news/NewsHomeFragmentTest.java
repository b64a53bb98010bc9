/*
 * Tests the news tab of HomeActivity with canned answers served through BackendRule. The home feed
 * yields one news item and one guide, and clicks on the fragment's RecyclerView rows check the URL
 * handed to the web screen. The news header's button opens NewsListActivity, whose list request
 * and search menu are then checked. Each body is written with single quotes and turned into JSON
 * by replace before it is served.
 */
package com.sj4399.mcpetool.app.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.search.SearchActivity;
import com.sj4399.mcpetool.app.ui.video.VideoHomeFragmentTest;
import com.sj4399.mcpetool.app.ui.web.NormalWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class NewsHomeFragmentTest {

    /**
     * One news item shared by the home feed and the list answer, so the same link is expected from
     * both screens.
     */
    private static final String NEWS = "{'id':'501','title':'New version','link':'http://www.portal.example/news/501.html',"
            + "'icon':'http://a.images.example/news/501.png','publishTime':'2026-12-01 10:00:00','abstracts':'New mobs.'}";

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aNewsCardAndAGuideOpenTheirPagesAndTheNewsHeaderOpensTheListWhoseMenuSearches() throws Exception {
        // With an empty carousel, the test expects row 1 to be the news header, row 2 the news
        // card and row 4 the guide.
        backend.serve("api.backend.example/service2/article/article/home", ("{'code':10000,'data':{'carousel':[],"
                + "'news':[" + NEWS + "],'strategy':[{'id':'7','title':'Farming','icon':'http://a.images.example/i.png','link':'http://www.portal.example/guide/7.html'}]}}").replace('\'', '"'));
        // Type 0, page 0 is the request the header's button is expected to lead to.
        backend.serve("api.backend.example/service2/article/article/list/type/0/p/0",
                ("{'code':10000,'data':{'hasNext':false,'list':[" + NEWS + "]}}").replace('\'', '"'));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        BackendRule.settle();
        RecyclerView list = null;
        // Picks out the NewsHomeFragment. If none is found, list stays null and the row lookups
        // fail.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsHomeFragment) {
                list = fragment.getView().findViewById(R.id.common_recyclerview);
            }
        }
        // The header view is kept before any click because its button is used after the two card
        // clicks.
        View header = VideoHomeFragmentTest.row(list, 1);
        VideoHomeFragmentTest.row(list, 4).performClick();
        // The guide click passes the guide link in extra_url; only the news card's target class is
        // checked.
        assertEquals("http://www.portal.example/guide/7.html", shadowOf(home).getNextStartedActivity().getStringExtra("extra_url"));
        VideoHomeFragmentTest.row(list, 2).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(NormalWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.portal.example/news/501.html", web.getStringExtra("extra_url"));

        header.findViewById(R.id.text_view_module_header_change).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        // The header's button passes news type 0. A default of -1 makes a missing extra fail the
        // check.
        assertEquals(0, more.getIntExtra("extra_news_type", -1));
        NewsListActivity newsList = Robolectric.buildActivity(NewsListActivity.class, more).setup().get();
        BackendRule.settle();
        // Exactly one request for page 0 means the list screen loaded its first page once during
        // setup.
        assertEquals(1, backend.requests("article/article/list/type/0/p/0").size());
        RecyclerView rows = newsList.findViewById(R.id.common_recyclerview);
        // The single served item must produce at least one row; any extra adapter rows are
        // allowed.
        assertTrue(rows.getAdapter().getItemCount() >= 1);
        newsList.onOptionsItemSelected(new RoboMenuItem(R.id.item_common_search));
        Intent search = shadowOf(newsList).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // A search started from the news list carries resource type 5.
        assertEquals(5, search.getIntExtra("extra_resource_TYPE", -1));
    }
}
