/*
 * Drives the feedback screen against BackendRule's faked server. Each test opens the screen
 * through the launcher, fills both fields with submit, and reads the outcome from the latest
 * toast, the error lines of the two title views and the requests the backend recorded. The tests
 * cover three cases: a successful post that clears the form, local checks that stop a request, and
 * server refusal codes that each map to a field error or a toast.
 */
package com.sj4399.mcpetool.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.widget.McCatalogTitleView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /**
     * This is the full path the rule answers. Recorded requests are looked up below by its shorter
     * tail "user/user/feedback".
     */
    private static final String FEEDBACK = "api.backend.example/service2/user/user/feedback";

    @Rule
    public BackendRule backend = new BackendRule();

    private FeedBackActivity feedback;

    @Before
    public void openFromSettings() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openFeedBack(settings);
        feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    @Test
    public void feedbackIsPostedWithItsContactAndTheFormClearsOnSuccess() throws Exception {
        backend.serve(FEEDBACK, "{\"code\":10000,\"message\":\"ok\"}");
        submit("  The map list stays empty  ", "qq 12345");

        String body = backend.requests("user/user/feedback").get(0).body;
        // The typed text had two trailing spaces, yet the body holds it directly followed by CRLF,
        // so the trailing spaces are dropped before posting.
        assertTrue(body, body.contains("The map list stays empty\r\n") && body.contains("qq 12345"));
        // Besides the two typed fields, the post carries channel and device form parts that the
        // test never typed.
        assertTrue(body, body.contains("name=\"channel\"") && body.contains("name=\"device\""));
        assertEquals(feedback.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        // A success leaves both inputs empty, ready for a new message.
        assertEquals("", feedback.mInputDesc.getText().toString());
        assertEquals("", feedback.mInputContactType.getText().toString());
    }

    @Test
    public void aDescriptionUnderFiveCharactersOrNoContactIsNotSent() throws Exception {
        // Empty input raises both errors in one submit.
        submit("", "");
        assertEquals(feedback.getString(R.string.desc_error_empty), error(feedback.mHeaderTitle));
        assertEquals(feedback.getString(R.string.input_error_enemy), error(feedback.mContactTitle));
        // "abcd " is five characters as typed, yet it gets the description error and not the empty
        // error, so the length check sees only four characters once the trailing space is gone.
        submit("abcd ", "qq 12345");
        assertEquals(feedback.getString(R.string.submit_error_description), error(feedback.mHeaderTitle));
        assertEquals(null, error(feedback.mContactTitle));
        // A five-character description with no contact clears the header error but still sends
        // nothing.
        submit("abcde", "");
        assertEquals(null, error(feedback.mHeaderTitle));
        // None of the three locally rejected attempts reached the backend.
        assertEquals(0, backend.requests("user/user/feedback").size());
    }

    @Test
    public void theServersRefusalsShowWhereTheCodeSays() throws Exception {
        // Each refusal code lands somewhere different: 20016 on the description title, 20005 on
        // the contact title and 20006 in a toast.
        backend.serve(FEEDBACK, "{\"code\":20016}");
        submit("The map list stays empty", "qq 12345");
        assertEquals(feedback.getString(R.string.submit_error_description), error(feedback.mHeaderTitle));
        backend.serve(FEEDBACK, "{\"code\":20005}");
        submit("The map list stays empty", "qq 12345");
        assertEquals(feedback.getString(R.string.submit_error_contact), error(feedback.mContactTitle));
        backend.serve(FEEDBACK, "{\"code\":20006}");
        submit("The map list stays empty", "qq 12345");
        assertEquals(feedback.getString(R.string.submit_error_frequently), ShadowToast.getTextOfLatestToast());
        // Each of the three refused submits still made exactly one post, so a refusal does not
        // block the next tap.
        assertEquals(3, backend.requests("user/user/feedback").size());
    }

    /** Types both fields, taps submit (the button takes one tap a second) and waits for a message. */
    private void submit(String description, String contact) throws InterruptedException {
        // Waiting 1100 ms clears the one-second window since the previous tap with some margin.
        // Without it, a second submit in the same test would be ignored.
        Thread.sleep(1100);
        // Clearing the toast lets the loop below tell a new message from one left by an earlier
        // submit.
        ShadowToast.reset();
        feedback.mInputDesc.setText(description);
        feedback.mInputContactType.setText(contact);
        feedback.mSubmit.performClick();
        // Settles background work at most ten times and stops early once a toast or either title
        // error appears. If no result ever shows, the test's own assertions report it.
        for (int i = 0; i < 10 && ShadowToast.getTextOfLatestToast() == null
                && error(feedback.mHeaderTitle) == null && error(feedback.mContactTitle) == null; i++) {
            BackendRule.settle();
        }
    }

    /** The error a title shows, or null when it shows none. */
    private static String error(McCatalogTitleView title) {
        // The error line sits inside the title view's layout. A hidden line counts as no error
        // even if it still holds text.
        TextView error = (TextView) title.findViewById(R.id.text_view_catalog_title_error);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }
}
