/*
 * Checks under Robolectric that the launcher's about entry starts an AboutActivity whose body text
 * and title both come from the about string resources.
 */
package com.sj4399.mcpetool.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsTheAboutText() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openAbout(settings);
        // The screen is built from the intent the plain host activity recorded as started, so
        // whatever the launcher put into that intent reaches AboutActivity as in a real launch.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(about.getString(R.string.about_content), about.textAboutContent.getText().toString());
        assertEquals(about.getString(R.string.action_menu_about), about.getTitle().toString());
    }
}
