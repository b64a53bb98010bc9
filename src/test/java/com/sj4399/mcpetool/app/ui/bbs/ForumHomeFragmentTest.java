package com.sj4399.mcpetool.app.ui.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.topic.TopicDetailsActivity;
import com.sj4399.mcpetool.app.ui.topic.TopicDetailsFragmentTest;
import com.sj4399.mcpetool.app.ui.topic.TopicListActivity;
import com.sj4399.mcpetool.app.ui.topic.TopicListFragment;
import com.sj4399.mcpetool.app.ui.video.VideoHomeFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.m4399.operate.controller.OpeHostActivity;

@RunWith(RobolectricTestRunner.class)
public class ForumHomeFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aBoardOpensItsTopicsWhoseRowsOpenATopicAndWhoseButtonsAskForLogin() throws Exception {
        VideoHomeFragmentTest.serveShipped(backend, "setting/bbs/home/p/0");
        TopicDetailsFragmentTest.serveShipped(backend, "fapi/mtag-kinds", "fapi/threadList");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        BackendRule.settle();
        VideoHomeFragmentTest.row(list(home, ForumHomeFragment.class), 1).performClick();
        Intent board = shadowOf(home).getNextStartedActivity();
        assertEquals("1001", board.getStringExtra("extra_forum_tag_id"));

        TopicListActivity topics = Robolectric.buildActivity(TopicListActivity.class, board).setup().get();
        BackendRule.settle();
        assertEquals("Maps talk", ((TextView) topics.findViewById(R.id.text_top_list_title)).getText().toString());
        assertEquals("总话题: 2", ((TextView) topics.findViewById(R.id.text_topic_list_num)).getText().toString());
        assertEquals(3, ((ViewPager) topics.findViewById(R.id.viewpager_topic_list)).getAdapter().getCount());
        String all = backend.requests("fapi/threadList").get(0).body;
        assertTrue(all, all.contains("tagid=1001") && all.contains("kind_id=&"));
        VideoHomeFragmentTest.row(list(topics, TopicListFragment.class), 1).performClick();
        Intent topic = shadowOf(topics).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("3001", topic.getStringExtra("extra_forum_topic_id"));

        topics.findViewById(R.id.frame_layout_topic_list_post_thread).performClick();
        assertEquals(OpeHostActivity.class.getName(),
                shadowOf(topics).getNextStartedActivity().getComponent().getClassName());
    }

    /** The list of the first shown fragment of the class. */
    private static RecyclerView list(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getUserVisibleHint()) {
                return fragment.getView().findViewById(R.id.common_recyclerview);
            }
        }
        return null;
    }
}
