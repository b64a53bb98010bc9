/*
 * Opens the map browser through the launcher with type 0. It serves one category and a home page
 * with a banner, a newest map and a hot map, then waits until page 0's list holds two map titles.
 * The tests check the tabs, the banner, the category popup, the menu items, and how a category
 * list pages and switches sort. The list helper gets a page's RecyclerView from the fragment that
 * instantiateItem returns. The titles helper collects only ResourceEntity titles, so header items
 * are skipped. clickFirstClickable searches the view tree depth-first, and map builds one
 * single-quoted map entry that is passed through json.
 */
package com.sj4399.mcpetool.app.ui.resource;

import static com.sj4399.mcpetool.BackendRule.json;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.ui.localresource.LocalResourceActivity;
import com.sj4399.mcpetool.app.ui.map.MapCollectionsDetailActivity;
import com.sj4399.mcpetool.app.ui.search.SearchActivity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourceListActivityTest {

    /**
     * This prefix is shared by every map endpoint served below.
     */
    private static final String MAPS = "api.backend.example/service2/map/map/";

    @Rule
    public BackendRule backend = new BackendRule();

    private ResourceListActivity browser;
    private ViewPager pager;

    @Before
    public void openTheMapBrowserAsTheGameTabsShortcutDoes() throws Exception {
        // One category gives the pager two pages: the recommend page, then "Survival".
        backend.serve(MAPS + "category", json("{'category':[{'id':'1','title':'Survival','icon':'http://a.images.example/c.png'}]}"));
        backend.serve(MAPS + "home/p/0", json("{'carousel':[{'id':'9','title':'Sky','linkType':0,'link':'7',"
                + "'icon':'http://a.images.example/b.png'}],'newest':[" + map("1", "New") + "],'hot':[" + map("2", "Hot") + "]}"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openResourceList(home, 0);
        // visible() attaches the window so views are laid out, which the width comparison below
        // needs.
        browser = Robolectric.buildActivity(ResourceListActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        BackendRule.settleUntil(() -> browser.findViewById(R.id.viewpager) != null
                && ((ViewPager) browser.findViewById(R.id.viewpager)).getAdapter() != null);
        pager = (ViewPager) browser.findViewById(R.id.viewpager);
        // Waiting on the two map titles ensures the home page response has been bound, not just
        // the pager created.
        BackendRule.settleUntil(() -> titles(list(0)).size() == 2);
    }

    @Test
    public void theMapBrowserShowsItsCategoryTabsRecommendPageBannerPopupAndMenus() throws Exception {
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Survival", pager.getAdapter().getPageTitle(1));
        assertEquals("[New, Hot]", titles(list(0)).toString());
        // The header (banner and buttons) keeps the list's width when the list is laid out again.
        list(0).requestLayout();
        BackendRule.settle();
        assertEquals(list(0).getWidth(), ((View) browser.findViewById(R.id.slider_home_banner).getParent()).getWidth());

        // A map banner of link type 0 opens that map collection.
        ViewGroup slider = (ViewGroup) browser.findViewById(R.id.slider_home_banner);
        // The served banner has link type 0 and link 7, which leads to the map collection screen
        // with id "7".
        clickFirstClickable(slider);
        Intent banner = shadowOf(browser).getNextStartedActivity();
        assertEquals(MapCollectionsDetailActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("7", banner.getStringExtra("extra_map_collection_id"));

        // The arrow opens the category popup, and grid item 1 selects the "Survival" tab, moving
        // the pager to page 1.
        browser.findViewById(R.id.tab_right_arrow).performClick();
        ((GridView) browser.findViewById(R.id.grid_pop_resource_menu)).performItemClick(null, 1, 1);
        assertEquals(1, pager.getCurrentItem());

        shadowOf(browser).clickMenuItem(R.id.resource_list_search);
        Intent search = shadowOf(browser).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Search is opened with the browser's resource type 0.
        assertEquals(0, search.getIntExtra("extra_resource_TYPE", -1));
        shadowOf(browser).clickMenuItem(R.id.resource_list_local);
        assertEquals(LocalResourceActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCategoryListReplacesOnItsFirstPageAndAppendsLaterOnes() throws Exception {
        // In these paths, id 1 is the category and p is the page index, counted from 0.
        backend.serve(MAPS + "list/type/recommend/id/1/p/0", json("{'hasNext':true,'list':[" + map("3", "A") + "," + map("4", "B") + "]}"));
        backend.serve(MAPS + "list/type/recommend/id/1/p/1", json("{'hasNext':false,'list':[" + map("5", "C") + "]}"));
        backend.serve(MAPS + "list/type/hot/id/1/p/0", json("{'hasNext':false,'list':[" + map("6", "D") + "]}"));
        pager.setCurrentItem(1);
        // Settling first lets the page-1 fragment be created before the test waits for its list.
        BackendRule.settle();
        BackendRule.settleUntil(() -> titles(list(1)).size() == 2);
        ResourceListFragment category = (ResourceListFragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("[A, B]", titles(list(1)).toString());

        // Page 0 said hasNext was true, so onLoadMore fetches p/1 and appends C, giving [A, B, C].
        category.onLoadMore();
        BackendRule.settleUntil(() -> titles(list(1)).size() == 3);
        assertEquals("[A, B, C]", titles(list(1)).toString());

        // Switching to hot loads hot's p/0, which replaces the list with [D] instead of appending
        // to it.
        category.mHotChoickRadio.performClick();
        BackendRule.settleUntil(() -> titles(list(1)).size() == 1);
        assertEquals("[D]", titles(list(1)).toString());
    }

    private RecyclerView list(int page) {
        return (RecyclerView) ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, page))
                .getView().findViewById(R.id.common_recyclerview);
    }

    private static List<String> titles(RecyclerView list) {
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ResourceEntity) {
                titles.add(((ResourceEntity) item).getTitle());
            }
        }
        return titles;
    }

    /**
     * Returns true as soon as one view with a click listener has been clicked, so at most one view
     * is clicked.
     */
    private static boolean clickFirstClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirstClickable(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    static String map(String id, String title) {
        // The icon and file URLs are built from the id; for example, map("3", "A") points at
        // files/map/3.zip.
        return "{'id':'" + id + "','title':'" + title + "','status':'1','amount':'5','size':'1MB','author':'Alex',"
                + "'source':'user','cateTitle':'Survival','icon':'http://a.images.example/m" + id + ".png',"
                + "'file':'http://api.backend.example/files/map/" + id + ".zip'}";
    }
}
