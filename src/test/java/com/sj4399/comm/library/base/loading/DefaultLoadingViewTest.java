/*
 * Exercises DefaultLoadingView on a real view tree under Robolectric: a content view with known
 * layout params sits first in a parent that also holds a second child. Each state call is checked
 * by what sits at index 0 afterwards, that the child count stays 2, and the shown view's text or
 * click behaviour.
 */
package com.sj4399.comm.library.base.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sj4399.comm.library.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultLoadingViewTest {
    private Context context;
    private FrameLayout parent;
    private TextView content;
    private FrameLayout.LayoutParams contentParams;
    private DefaultLoadingView loadingView;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        parent = new FrameLayout(context);
        content = new TextView(context);
        contentParams = new FrameLayout.LayoutParams(120, 80);
        parent.addView(content, contentParams);
        // The second child proves that a state view replaces the content at its own index rather
        // than being appended.
        parent.addView(new View(context));
        loadingView = new DefaultLoadingView(content);
    }

    @Test
    public void eachStateTakesTheContentSlotAndFalsePutsTheContentBack() {
        loadingView.setLoadingState(true, "Fetching maps");
        View loading = parent.getChildAt(0);
        // Still two children: the loading view took index 0, and the content was removed rather
        // than hidden.
        assertEquals(2, parent.getChildCount());
        assertNull(content.getParent());
        assertEquals("Fetching maps", ((TextView) loading.findViewById(R.id.iam_text_state_loading)).getText().toString());
        // The very same params object moves to the state view, so it fills the content's 120 by 80
        // slot.
        assertSame(contentParams, loading.getLayoutParams());

        loadingView.setLoadingState(true);
        // A call with no text shows the empty state, which replaces the loading view instead of
        // stacking on it.
        assertTrue(parent.getChildAt(0).findViewById(R.id.iam_text_state_empty) != null);
        assertEquals(2, parent.getChildCount());

        // The cast picks the String overload, since a bare null would match both two-argument
        // overloads.
        loadingView.setLoadingState(false, (String) null);
        assertSame(content, parent.getChildAt(0));
        assertSame(contentParams, content.getLayoutParams());
        assertEquals(2, parent.getChildCount());
    }

    @Test
    public void errorWithoutMessageShowsTheDefaultTextAndRetriesOnClick() {
        final int[] retries = {0};
        loadingView.setLoadingState(true, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retries[0]++;
            }
        });
        View error = parent.getChildAt(0);
        TextView message = (TextView) error.findViewById(R.id.iam_text_state_error);
        assertEquals(context.getString(R.string.msg_state_error), message.getText().toString());

        // Clicking the error view itself, not a child button, calls the listener once.
        error.performClick();
        assertEquals(1, retries[0]);
    }

    @Test
    public void networkErrorRetriesOnlyFromItsRetryButton() {
        final int[] retries = {0};
        // A listener with no message selects the no-network state.
        loadingView.setLoadingState(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retries[0]++;
            }
        });
        View noNetwork = parent.getChildAt(0);
        noNetwork.performClick();
        assertEquals(0, retries[0]);

        noNetwork.findViewById(R.id.iam_btn_state_retry).performClick();
        assertEquals(1, retries[0]);
    }
}
