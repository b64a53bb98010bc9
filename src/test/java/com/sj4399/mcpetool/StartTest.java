/*
 * Drives the app from launch to home in one test, with native graphics so views can be drawn into
 * bitmaps. launch builds each activity through setup and visible, settles it and reports it. The
 * loop follows each next started intent until HomeActivity appears or 20 steps pass. show walks
 * the visible view tree for its texts and writes a PNG.
 */
package com.sj4399.mcpetool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.stub.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README: mvn -q -Pstart test): serves the data under stubs/backend/data from the
 * backend stand-in, launches the manifest's MAIN/LAUNCHER activity, runs the main looper past the
 * splash into HomeActivity, and prints each activity reached with the texts it shows; a PNG of each
 * goes to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void start() throws Exception {
        // The data path is relative, so the test runs from the project root, and the finally block
        // stops the backend even when a launch throws.
        BackendStandIn backend = BackendStandIn.start(new File("stubs/backend/data"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launch intent resolves the MAIN/LAUNCHER activity of the app's own package.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = launch(intent);
            // The 20-step cap ends the walk even if Home is never reached; nothing is asserted, so
            // the test still prints the activity it stopped on.
            for (int step = 0; step < 20 && !(activity instanceof HomeActivity); step++) {
                // A first run shows the install guide: the start takes its skip button, as a person would.
                View skip = activity.findViewById(R.id.btn_splash_view_pass);
                if (skip != null && skip.isShown()) {
                    skip.performClick();
                }
                settle(1);
                // Only the latest activity is asked for a started intent; when it started none,
                // the same activity gets another settled step.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    activity = launch(next);
                }
            }
            // Three more seconds let Home's own requests land before it is printed.
            settle(3);
            show(activity);
        } finally {
            backend.stop();
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        // The class named by the intent's component is loaded by reflection, and asSubclass throws
        // at once if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        settle(1);
        show(activity);
        return activity;
    }

    /** Lets background requests finish and runs what they post to the main looper. */
    private static void settle(int seconds) throws InterruptedException {
        // Each round sleeps 100 ms of real time for background threads and moves the looper clock
        // on 250 ms, so settle(1) is 4 rounds: 400 ms real and 1 s of looper time.
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getName() + "\n" + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        // A view that has not been laid out has zero size, and createBitmap rejects zero
        // dimensions, so such a screen is printed but not drawn.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Files are named by the activity's simple name, so an activity reached twice
            // overwrites its earlier PNG.
            try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and each shown text gets its own indented line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
