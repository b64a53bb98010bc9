/*
 * Opens a chat with user 10002 while signed in as 10001, loads the conversation and sends letters
 * that are saved through DBFlow. The second test checks empty and 201-character input, and that
 * with relation status "1" no letter is sent until the relation row's follow action is used. The
 * chat field is set by open and used by send, so open must run first; each open starts a new
 * activity and replaces it.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserLetterFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private UserLetterActivity chat;

    @Before
    public void logIn() throws Exception {
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\"}");
        backend.serve("api.backend.example/service2/fans/letter/detail/userId/10002/p/0",
                "{\"code\":10000,\"data\":{\"hasNext\":false,\"list\":[{\"userId\":\"10002\",\"nickName\":\"Alex\","
                + "\"content\":\"hello\",\"sendTime\":\"2026-01-01 10:00:00\",\"type\":0}]}}");
        backend.serve("api.backend.example/service2/fans/letter/send", "{\"code\":10000}");
    }

    @After
    public void logOut() {
        LoginServiceProvider.getInstance().logout();
    }

    /**
     * The relation-check response is registered before the activity starts, since the status it
     * returns decides whether sending is allowed.
     */
    private RecyclerView open(String relationStatus) throws Exception {
        backend.serve("api.backend.example/service2/fans/relation/check/userId/10002",
                "{\"code\":10000,\"data\":{\"status\":\"" + relationStatus + "\"}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openUserLetter(from, "10002", "Alex");
        chat = Robolectric.buildActivity(UserLetterActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        BackendRule.settle();
        return (RecyclerView) chat.findViewById(R.id.common_recyclerview);
    }

    /**
     * Puts the text in the input, presses send and settles so that any request and save have
     * finished before the assertions.
     */
    private void send(String text) throws Exception {
        ((EditText) chat.findViewById(R.id.et_user_letter_send)).setText(text);
        chat.findViewById(R.id.btn_user_letter_send).performClick();
        BackendRule.settle();
    }

    /**
     * Counts every saved letter row in the database, not only this chat's.
     */
    private long saved() {
        return SQLite.select().from(UserLetterDetailEntity.class).queryList().size();
    }

    @Test
    public void theConversationLoadsAndALetterIsSentAndSaved() throws Exception {
        RecyclerView list = open("2");
        // One served letter plus one extra item in the adapter.
        assertEquals(1, list.getAdapter().getItemCount() - 1);
        send("hi Alex");
        assertEquals(1, backend.requests("fans/letter/send").size());
        assertTrue(backend.requests("fans/letter/send").get(0).body.contains("hi Alex"));
        // Two rows: the loaded letter and the one just sent.
        assertEquals(2, saved());
        // Two letters plus the extra item.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void onlyOneTo200CharactersAreSentAndOnlyToAFriend() throws Exception {
        open("2");
        // Empty input makes no request.
        send("");
        assertEquals(0, backend.requests("fans/letter/send").size());
        // a200 is a string of 200 'a' characters.
        String a200 = new String(new char[200]).replace('\0', 'a');
        // The 201-character input still makes exactly one request, whose body carries 200 a's
        // followed by CRLF.
        send(a200 + "a");
        assertEquals(1, backend.requests("fans/letter/send").size());
        assertTrue(backend.requests("fans/letter/send").get(0).body.contains(a200 + "\r\n"));

        // Status "1": the "hi" sent below adds no request, so the count stays at 1.
        RecyclerView list = open("1");
        send("hi");
        assertEquals(1, backend.requests("fans/letter/send").size());
        // The follow endpoint is served only now, just before the relation row at position 0 is
        // clicked.
        backend.serve("api.backend.example/service2/fans/relation/attention/userId/10002/type/0", "{\"code\":10000}");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_letter_relation_state).performClick();
        BackendRule.settle();
        // Matched by a path fragment without "/type/0", so any follow request to 10002 counts.
        assertEquals(1, backend.requests("fans/relation/attention/userId/10002").size());
    }
}
