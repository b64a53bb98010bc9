/*
 * Drives the forum tab of the home screen under Robolectric against canned backend responses held
 * by BackendRule. Each test builds HomeActivity, moves its pager to page 3 and settles pending
 * work before reading the board list. The first test follows a board into TopicListActivity and a
 * topic row into the topic detail screen, and checks that the post button starts the login host.
 * It then re-serves the thread list and posts a RefreshTopicEvent, so the refreshed list loses its
 * show-more row. The list helper finds the RecyclerView only in the fragment of the given class
 * whose user-visible hint is set.
 */
package com.sj4399.mcpetool.app.ui.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.topic.TopicDetailsActivity;
import com.sj4399.mcpetool.app.ui.topic.TopicDetailsFragmentTest;
import com.sj4399.mcpetool.app.ui.topic.TopicListActivity;
import com.sj4399.mcpetool.app.ui.topic.TopicListFragment;
import com.sj4399.mcpetool.app.ui.video.VideoHomeFragmentTest;
import com.sj4399.mcpetool.event.RefreshTopicEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import cn.m4399.operate.controller.OpeHostActivity;

@RunWith(RobolectricTestRunner.class)
public class ForumHomeFragmentTest {

    /**
     * A fresh rule per test: serve registers a response for a path, requests returns what the app
     * sent there, and each test calls the static settle after an action before asserting on views
     * that depend on served data.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aBoardOpensItsTopicsWhoseRowsOpenATopicAndWhoseButtonsAskForLogin() throws Exception {
        // Board list and tag kinds come from the shipped JSON files through the other tests'
        // helpers, so the titles and counts asserted below are those files' values.
        VideoHomeFragmentTest.serveShipped(backend, "setting/bbs/home/p/0");
        TopicDetailsFragmentTest.serveShipped(backend, "fapi/mtag-kinds");
        // The shipped thread list is read as text so that its empty top array can be swapped by
        // plain string replacement, which matches only the exact spacing of "top": [] in that
        // file.
        String threads = new String(Files.readAllBytes(Paths.get("stubs/backend/data/web.portal.example/fapi/threadList.json")), "UTF-8");
        // One pin template under tag 1001; the replace calls derive tids 3102 and 3103 from it,
        // giving three pins, and with three the first topic row carries the show-more view clicked
        // further down.
        String pin = "{\"tid\":\"3101\",\"tagid\":\"1001\",\"subject\":\"Rules\"}";
        backend.serve("web.portal.example/fapi/threadList", threads.replace("\"top\": []",
                "\"top\": [" + pin + "," + pin.replace("3101", "3102") + "," + pin.replace("3101", "3103") + "]"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        BackendRule.settle();
        // Row 1 is the first board, because row 0 is the hot header, so its click must start the
        // board screen with tag 1001.
        VideoHomeFragmentTest.row(list(home, ForumHomeFragment.class), 1).performClick();
        Intent board = shadowOf(home).getNextStartedActivity();
        assertEquals("1001", board.getStringExtra("extra_forum_tag_id"));

        // The captured intent is handed straight to a new TopicListActivity, as the system would
        // start it.
        TopicListActivity topics = Robolectric.buildActivity(TopicListActivity.class, board).setup().get();
        BackendRule.settle();
        assertEquals("Maps talk", ((TextView) topics.findViewById(R.id.text_top_list_title)).getText().toString());
        assertEquals("总话题: 2", ((TextView) topics.findViewById(R.id.text_topic_list_num)).getText().toString());
        assertEquals(3, ((ViewPager) topics.findViewById(R.id.viewpager_topic_list)).getAdapter().getCount());
        String all = backend.requests("fapi/threadList").get(0).body;
        // The first thread-list request is the unfiltered one: tag 1001 with an empty kind_id,
        // which the '&' right after "kind_id=" confirms.
        assertTrue(all, all.contains("tagid=1001") && all.contains("kind_id=&"));
        // Row 0 holds the pins, so row 1 is the first ordinary thread, 3001 in the shipped data.
        VideoHomeFragmentTest.row(list(topics, TopicListFragment.class), 1).performClick();
        Intent topic = shadowOf(topics).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("3001", topic.getStringExtra("extra_forum_topic_id"));

        // With nobody logged in, the post-thread button starts the login host rather than an
        // editor.
        topics.findViewById(R.id.frame_layout_topic_list_post_thread).performClick();
        assertEquals(OpeHostActivity.class.getName(),
                shadowOf(topics).getNextStartedActivity().getComponent().getClassName());

        // The three pins are expanded, then a refresh brings one pin: no "show more" footer stays.
        RecyclerView list = list(topics, TopicListFragment.class);
        ((View) VideoHomeFragmentTest.row(list, 0).findViewById(R.id.text_topic_item_show_more).getParent()).performClick();
        // The new response with a single pin is served before the event, so the refresh that the
        // event triggers reads it.
        backend.serve("web.portal.example/fapi/threadList", threads.replace("\"top\": []", "\"top\": [" + pin + "]"));
        EventBus.getInstance().post(new RefreshTopicEvent());
        BackendRule.settle();
        // After the refresh, row 0 has no show-more view, so the expanded state does not outlive a
        // list with nothing more to show.
        assertNull(VideoHomeFragmentTest.row(list, 0).findViewById(R.id.text_topic_item_show_more));
    }

    @Test
    public void twoBoardsAreListedUnderTheHotHeader() throws Exception {
        // The board list is written with single quotes and passed through BackendRule.json before
        // serving; the second board has zero threads.
        backend.serve("api.backend.example/service2/setting/bbs/home/p/0", BackendRule.json("{'list':["
                + "{'tagid':'1001','tagname':'Maps talk','icon':'http://a.images.example/forum/1001.png','num_thread_total':'2'},"
                + "{'tagid':'1002','tagname':'Skins talk','icon':'http://a.images.example/forum/1002.png','num_thread_total':'0'}]}"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        BackendRule.settle();
        RecyclerView boards = list(home, ForumHomeFragment.class);
        assertEquals(4, boards.getAdapter().getItemCount()); // the hot header, 2 boards, the list's footer
        assertEquals("Skins talk", ((TextView) VideoHomeFragmentTest.row(boards, 2)
                .findViewById(R.id.text_forum_home_item_title)).getText().toString());
    }

    /** The list of the first shown fragment of the class. */
    private static RecyclerView list(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        // Walks every attached fragment; the user-visible hint matters because a pager keeps
        // neighbouring pages attached, including the other same-class pages in TopicListActivity's
        // three-page pager.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getUserVisibleHint()) {
                return fragment.getView().findViewById(R.id.common_recyclerview);
            }
        }
        // Null when no visible fragment of the class is attached.
        return null;
    }
}
