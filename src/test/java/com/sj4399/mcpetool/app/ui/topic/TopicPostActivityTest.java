/*
 * Tests the screen for posting a topic, opened from a forum board. openFromBoard signs in, serves
 * the board's tag kinds and thread list, opens TopicListActivity for tag 1001 and taps its post
 * button, so every post carries that board's tag. Posting is triggered by calling
 * onOptionsItemSelected with a menu item for the post id. Results are read from the recorded
 * post-thread bodies, the started intent and the count of threadList requests. The emoji test
 * loads a served emoji table first, so an emoji typed into the text is sent as its id tag.
 */
package com.sj4399.mcpetool.app.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sj4399.libs.widget.galleryfinal.GalleryFinal;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.widget.chat.ChatFunctionFragment;
import com.sj4399.mcpetool.core.emoji.EmojiManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TopicPostActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aPostFromTheBoardGoesOutWithItsEmojiTagOpensTheTopicAndRefreshesTheBoard() throws Exception {
        // The table maps unified code 1f604 to id 12, so the surrogate pair typed below, code
        // point U+1F604, is sent as [12].
        backend.serve("web.portal.example/fapi/emoji-index", "{\"code\":100,\"result\":{\"faces\":{"
                + "\"url\":\"http://a.images.example/faces/\",\"smilies\":[{\"smilies\":[{\"id\":\"12\",\"unified\":\"1f604\"}]}]}}}");
        // The emojis are loaded before the screen opens, so the table is in place when the text is
        // converted.
        EmojiManager.getInstance().loadEmojis();
        backend.serve("web.portal.example/fapi/post-thread",
                "{\"code\":100,\"msg\":\"ok\",\"result\":{\"tid\":\"3002\",\"tagid\":\"1001\"}}");
        TopicPostActivity poster = openFromBoard();
        type(poster, "Sky base", "A base \uD83D\uDE04 above the clouds");
        // Board loads are counted before posting, so the later check shows the board was reloaded
        // afterwards.
        int boardLoads = backend.requests("fapi/threadList").size();
        poster.onOptionsItemSelected(new RoboMenuItem(R.id.topic_post_btn));
        BackendRule.settle();

        String post = backend.requests("fapi/post-thread").get(0).body;
        assertTrue(post, post.contains("Sky base") && post.contains("A base [12] above the clouds"));
        assertTrue(post, post.contains("1001"));
        Intent topic = shadowOf(poster).getNextStartedActivity();
        // The tid in the post reply is the topic that opens next.
        assertEquals("3002", topic.getStringExtra("extra_forum_topic_id"));
        assertTrue(poster.isFinishing());
        assertTrue(backend.requests("fapi/threadList").size() > boardLoads);
    }

    @Test
    public void aTitleOfTwoAndATextOfFiveAreNeededToPost() throws Exception {
        TopicPostActivity poster = openFromBoard();
        // Each refused pair falls one character short on one field: a title needs 2 characters,
        // and a text needs 5, so "Four" fails while "Five!" passes.
        String[][] refused = {{"", "Five!"}, {"S", "Five!"}, {"Sk", ""}, {"Sk", "Four"}};
        for (String[] entry : refused) {
            type(poster, entry[0], entry[1]);
            poster.onOptionsItemSelected(new RoboMenuItem(R.id.topic_post_btn));
            BackendRule.settle();
            // The latest toast is the failure message, and each refusal must leave no post
            // request.
            assertTrue(ShadowToast.getTextOfLatestToast(), backend.requests("fapi/post-thread").isEmpty());
        }
        // Exactly two and five characters are accepted, and one request goes out.
        type(poster, "Sk", "Five!");
        poster.onOptionsItemSelected(new RoboMenuItem(R.id.topic_post_btn));
        BackendRule.settle();
        assertEquals(1, backend.requests("fapi/post-thread").size());
    }

    @Test
    public void aPhotoPickedThenDeletedIsNotPosted() throws Exception {
        TopicPostActivity poster = openFromBoard();
        ViewGroup keyboard = poster.findViewById(R.id.keyboard_text_post);
        ((ViewGroup) keyboard.getChildAt(0)).getChildAt(2).performClick(); // its image button shows the picker
        BackendRule.settle();
        // The picker is the fragment hosted in the second child of the keyboard's second child.
        ChatFunctionFragment picker = (ChatFunctionFragment) poster.getSupportFragmentManager()
                .findFragmentById(((ViewGroup) keyboard.getChildAt(1)).getChildAt(1).getId());
        PhotoInfo photo = new PhotoInfo();
        // An existing drawable file from the source tree serves as the picked photo.
        photo.setPhotoPath("src/main/res/drawable/skin_default_icon_0.png");
        // Answers the picker's private callback with one photo, as the gallery would.
        ReflectionHelpers.<GalleryFinal.OnHanlderResultCallback>getField(picker, "photoCallback")
                .onHanlderSuccess(2, Collections.singletonList(photo));
        // Deleting index 0 removes the only photo, so the post must carry no imgs[] field.
        picker.onItemDeleted(0);
        type(poster, "Sky base", "A base above the clouds");
        poster.onOptionsItemSelected(new RoboMenuItem(R.id.topic_post_btn));
        BackendRule.settle();
        assertEquals(1, backend.requests("fapi/post-thread").size());
        String post = backend.requests("fapi/post-thread").get(0).body;
        assertTrue(post, post.contains("Sky base") && !post.contains("imgs[]"));
    }

    /** Signs in, opens the board as the forum tab does and taps its post button. */
    private TopicPostActivity openFromBoard() throws Exception {
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\",\"auth\":\"a1\"}");
        TopicDetailsFragmentTest.serveShipped(backend, "fapi/mtag-kinds", "fapi/threadList");
        backend.serve("web.portal.example/fapi/user-refreshCookie", "{\"code\":100}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens tag 1001, the id later checked in the post body.
        ActivityLauncher.openTopicList(host, "1001", "2");
        TopicListActivity board = Robolectric.buildActivity(TopicListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        BackendRule.settle();
        board.findViewById(R.id.frame_layout_topic_list_post_thread).performClick();
        TopicPostActivity poster = Robolectric.buildActivity(TopicPostActivity.class,
                shadowOf(board).getNextStartedActivity()).setup().get();
        BackendRule.settle();
        return poster;
    }

    /**
     * Sets both fields and overwrites earlier values, which lets a test retype on the same screen.
     */
    private static void type(TopicPostActivity poster, String title, String text) {
        ((EditText) poster.findViewById(R.id.edit_topic_post_title)).setText(title);
        ((EditText) poster.findViewById(R.id.edit_topic_post_content)).setText(text);
    }
}
