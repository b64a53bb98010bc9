/*
 * Runs searches through SearchActivity, opened by the launcher with each screen type, with one
 * search endpoint serving them all. It checks the server type and the encoded keyword in each
 * request's URL. It also checks that following a user row happens at once, while unfollowing waits
 * for a dialog confirmation. The search helper drives one search on a fresh screen, and found
 * builds two results carrying the fields of every row kind.
 */
package com.sj4399.mcpetool.app.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Follow and unfollow requests go to this path, followed by the user id and a type segment.
     */
    private static final String ATTENTION = "fans/relation/attention/userId/";

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void eachSearchTypeAsksForItsOwnServerTypeWithTheKeywordEncodedOnce() throws Exception {
        backend.serve("api.backend.example/service2/user/search/list", found("1", "2"));
        // The screen's types (0 map, 1 skin, 2 plugin, 4 video, 5 news, 6 strategy, 7 user) and the
        // server's; no caller opens type 3.
        int[][] types = {{0, 1}, {1, 2}, {2, 3}, {4, 4}, {5, 5}, {6, 6}, {7, 7}};
        for (int[] type : types) {
            // "sky 天" holds a space and a non-ASCII character; encoded once, they become "+" and
            // percent-escaped UTF-8 bytes, while encoding twice would turn each "%" into "%25".
            RecyclerView results = search(type[0], "sky 天");
            // Requests pile up across loop passes, so the last one recorded is the one this pass
            // sent.
            List<com.sj4399.mcpetool.stub.backend.BackendStandIn.Request> sent = backend.requests("user/search/list");
            assertTrue(sent.get(sent.size() - 1).url,
                    sent.get(sent.size() - 1).url.contains("?type=" + type[1] + "&keywords=sky+%E5%A4%A9&p=0"));
            // Two served results yield three adapter items on every type.
            assertEquals(3, results.getAdapter().getItemCount());
        }
    }

    @Test
    public void aUserRowFollowsAtOnceAndUnfollowsOnlyAfterConfirming() throws Exception {
        backend.serve("api.backend.example/service2/user/search/list", found("1", "2"));
        RecyclerView users = search(7, "sky");

        // Row 0 has relation "1", and its click sends type/0 for user 20001 straight away.
        users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_search_user_attention).performClick();
        BackendRule.settleUntil(() -> !backend.requests(ATTENTION).isEmpty());
        assertTrue(backend.requests(ATTENTION).get(0).url.contains(ATTENTION + "20001/type/0"));

        // Row 1 has relation "2", and its click opens a confirmation dialog without sending
        // anything, so the count stays at 1.
        users.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_search_user_attention).performClick();
        BackendRule.settle();
        assertEquals(1, backend.requests(ATTENTION).size());
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_confirm_positive).performClick();
        BackendRule.settleUntil(() -> backend.requests(ATTENTION).size() == 2);
        // After confirming, user 20002 is sent with type/1.
        assertTrue(backend.requests(ATTENTION).get(1).url.contains(ATTENTION + "20002/type/1"));
    }

    /** Opens the search screen of one type as its callers do, types the keyword and searches. */
    private static RecyclerView search(int type, String keyword) throws Exception {
        // Each call builds a new caller and a new screen, so every type starts with no earlier
        // keyword or results.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openSearch(caller, type);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().visible().get();
        // Settling lets the screen finish its startup work before the keyword is typed.
        BackendRule.settle();
        ((EditText) search.findViewById(R.id.edit_search_head_keyword)).setText(keyword);
        search.findViewById(R.id.frame_layout_search_head_searchbtn).performClick();
        // While loading, the loading view stands in the list's place.
        BackendRule.settleUntil(() -> search.findViewById(R.id.common_recyclerview) != null
                && ((RecyclerView) search.findViewById(R.id.common_recyclerview)).getAdapter().getItemCount() == 3);
        return (RecyclerView) search.findViewById(R.id.common_recyclerview);
    }

    /** Two results, each carrying the fields of every kind of row; "type" is a user's relation. */
    private static String found(String... relations) {
        // For example, found("1", "2") gives ids 101 and 102, user ids 20001 and 20002, and
        // relations "1" and "2".
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= relations.length; i++) {
            list.append(i > 1 ? "," : "").append("{'id':'10").append(i).append("','userId':'2000").append(i)
                    .append("','nickName':'Sky").append(i).append("','type':'").append(relations[i - 1])
                    .append("','title':'Sky").append(i).append("','status':'1','amount':'5','size':'1MB','author':'Alex',")
                    .append("'source':'user','icon':'http://a.images.example/s.png','skinFront':'http://a.images.example/f.png',")
                    .append("'file':'http://api.backend.example/files/10").append(i).append("','link':'http://web.portal.example/n',")
                    .append("'publishTime':'2026-12-01 10:00:00'}");
        }
        // The JSON is written with single quotes, and every one is swapped for a double quote, so
        // no value may contain an apostrophe.
        return ("{'code':10000,'message':'ok','data':{'hasNext':false,'list':[" + list + "]}}").replace('\'', '"');
    }
}
