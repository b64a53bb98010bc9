/*
 * Covers the message centre and its notice list while signed in through SignIn and BackendRule.
 * Each test signs in and serves the letter list first, and logs out afterwards because the login
 * state lives in a singleton. The centre's first tab reads tip counts and letters from the
 * service2 API, and its second tab reads forum notices from a separate portal API. The notice list
 * screen deletes selected notices through a clear request. open starts the centre through the
 * launcher and settles its first loads before returning.
 */
package com.sj4399.mcpetool.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.mcmessage.McNoticeListrsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class McMessageActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void logIn() throws Exception {
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\",\"auth\":\"a1\"}");
        // This one-letter list from Alex is served to every test, including those that never open
        // the centre.
        backend.serve("api.backend.example/service2/fans/letter/list/p/0", "{\"code\":10000,\"data\":{\"hasNext\":false,"
                + "\"list\":[{\"userId\":\"10002\",\"nickName\":\"Alex\",\"content\":\"hi\",\"sendTime\":\"2026-01-01 10:00:00\",\"status\":\"0\"}]}}");
    }

    @After
    public void logOut() {
        // Without this, the user signed in by logIn would carry into the next test through the
        // shared LoginServiceProvider instance.
        LoginServiceProvider.getInstance().logout();
    }

    private McMessageActivity open() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openMcMessage(from, 0);
        McMessageActivity centre = Robolectric.buildActivity(McMessageActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Settling lets the tip and letter requests answer before a test reads the screen.
        BackendRule.settle();
        return centre;
    }

    @Test
    public void theNoticeTabShowsTheCountsAndTheLettersAndOpensAList() throws Exception {
        // The tip lists type 0 with amount 2 and type 3 with amount 1. The resource row's count
        // shows 2, the amount of the type-0 entry.
        backend.serve("api.backend.example/service2/notice/message/tip", "{\"code\":10000,\"data\":{\"amount\":3,"
                + "\"list\":[{\"type\":\"0\",\"amount\":2},{\"type\":\"3\",\"amount\":1}]}}");
        McMessageActivity centre = open();
        TextView resources = (TextView) centre.findViewById(R.id.mcnotice_item_resource).findViewById(R.id.mcmessage_tips_item_count);
        assertEquals("2", resources.getText().toString());
        RecyclerView list = (RecyclerView) centre.findViewById(R.id.common_recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());

        backend.serve("api.backend.example/service2/notice/message/list/type/0/p/0", "{\"code\":10000,\"data\":{\"hasNext\":false,"
                + "\"list\":[{\"id\":\"1\",\"title\":\"Map approved\",\"content\":\"ok\",\"type\":\"0\",\"status\":\"0\"}]}}");
        // Tapping the resource row starts the notice list for type 0, the list served just above.
        centre.findViewById(R.id.mcnotice_item_resource).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        McNoticeListrsActivity notices = Robolectric.buildActivity(McNoticeListrsActivity.class, next).setup().get();
        BackendRule.settle();
        assertEquals(2, ((RecyclerView) notices.findViewById(R.id.common_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void anExpiredLoginLogsOutAndClosesTheCentre() throws Exception {
        // Code 20023 both clears the signed-in user and finishes the centre.
        backend.serve("api.backend.example/service2/notice/message/tip", "{\"code\":20023,\"message\":\"login expired\"}");
        McMessageActivity centre = open();
        assertNull(LoginServiceProvider.getInstance().getUserInfo());
        assertTrue(centre.isFinishing());
    }

    /**
     * Builds one forum notice keyed "n" plus its nid, with tid set to nid plus "0". For example,
     * notice("540") yields tid "5400", the topic id the tap below must start. Single quotes are
     * swapped for double quotes at the end so the text is valid JSON.
     */
    private static String notice(String nid) {
        return ("'n" + nid + "':{'nid':'" + nid + "','notice_type':'121','unread':'1','dateline':'1700000000',"
                + "'detail':{'tagid':'7','tid':'" + nid + "0','content':'hi','subject':'s'}}").replace('\'', '"');
    }

    private static RecyclerView forumList(McMessageActivity centre) {
        // The forum tab is pager item 1. Its view stays null until the pager creates it, so this
        // returns null until then.
        Fragment tab = ((FragmentTabAdapter) ((ViewPager) centre.findViewById(R.id.viewpager)).getAdapter()).getItem(1);
        return tab.getView() == null ? null : (RecyclerView) tab.getView().findViewById(R.id.common_recyclerview);
    }

    @Test
    public void theForumTabMarksATappedNoticeReadAndDeletesAllSelectedOnes() throws Exception {
        // Every portal endpoint the forum tab calls is answered up front, before the centre opens.
        backend.serve("web.portal.example/fapi/user-refreshCookie", "{\"code\":100}");
        backend.serve("web.portal.example/fapi/notice-listByType", "{\"code\":100,\"result\":{" + notice("540") + "," + notice("600") + "}}");
        backend.serve("web.portal.example/fapi/notice-bbs", "{\"code\":100,\"result\":{\"12\":1}}");
        backend.serve("web.portal.example/fapi/notice-setRead", "{\"code\":100}");
        backend.serve("web.portal.example/fapi/notice-del", "{\"code\":100}");
        McMessageActivity centre = open();
        ((ViewPager) centre.findViewById(R.id.viewpager)).setCurrentItem(1);
        BackendRule.settleUntil(() -> forumList(centre) != null && forumList(centre).getAdapter().getItemCount() == 3);
        RecyclerView list = forumList(centre);
        assertEquals(3, list.getAdapter().getItemCount()); // 2 notices and the load-more footer
        // Measuring and laying out gives the list child views. Child 1 turns out to be notice 540:
        // the setRead body names nids=540 and the started topic id is its tid 5400.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();
        BackendRule.settleUntil(() -> !backend.requests("fapi/notice-setRead").isEmpty());
        assertTrue(backend.requests("fapi/notice-setRead").get(0).body.contains("nids=540"));
        assertEquals("5400", shadowOf(centre).getNextStartedActivity().getStringExtra("extra_forum_topic_id"));

        // Enters edit mode, selects every notice, deletes, and confirms in the dialog.
        centre.findViewById(R.id.mctoolbar_edit).performClick();
        centre.findViewById(R.id.ll_mcnotice_select_all).performClick();
        centre.findViewById(R.id.ll_mcnotice_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_confirm_positive).performClick();
        BackendRule.settleUntil(() -> !backend.requests("fapi/notice-del").isEmpty());
        // Both ids go out in one comma-joined, URL-encoded value, 600 first. Afterwards only the
        // footer is left.
        assertTrue(backend.requests("fapi/notice-del").get(0).body.contains("ids=600%2C540"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aSelectionMadeBeforeARefreshIsNotDeleted() throws Exception {
        // Two notices, with ids 11 and 22.
        backend.serve("api.backend.example/service2/notice/message/list/type/0/p/0", ("{'code':10000,'data':{'hasNext':false,'list':["
                + "{'id':'11','title':'A','content':'a','type':'0','status':'0'},{'id':'22','title':'B','content':'b','type':'0','status':'0'}]}}").replace('\'', '"'));
        backend.serve("api.backend.example/service2/notice/message/clear", "{\"code\":10000}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openMcNoticeList(from, "0");
        ActivityController<McNoticeListrsActivity> controller = Robolectric.buildActivity(McNoticeListrsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        McNoticeListrsActivity notices = controller.get();
        BackendRule.settle();
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.common_recyclerview);
        notices.findViewById(R.id.mctoolbar_edit).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Selects row 0, notice 11, in edit mode before the refresh.
        list.getChildAt(0).performClick();
        controller.pause().resume(); // the list refreshes on resume
        BackendRule.settle();
        // The refresh rebound the rows, so they are laid out again before row 1 is tapped.
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();
        notices.findViewById(R.id.ll_mcnotice_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_confirm_positive).performClick();
        BackendRule.settleUntil(() -> !backend.requests("notice/message/clear").isEmpty());
        String body = backend.requests("notice/message/clear").get(0).body;
        // "\r\n\r\n22\r\n" is a form part whose whole value is 22. The pre-refresh selection of 11
        // must not have been sent along with it.
        assertTrue(body, body.contains("\r\n\r\n22\r\n"));
    }
}
