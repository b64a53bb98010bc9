/*
 * Drives the video screens end to end against stubbed backend replies: the home activity's video
 * page, a category screen and the detail player. The test checks which activities each click
 * starts, with which extras, and that a play click sends exactly one counting request. A second
 * test checks the detail screen's error view for an error reply and for an id nothing was served
 * for. Every step that starts network work is followed by BackendRule.settle() before any view is
 * read, because the lists and texts fill only after the replies are handled.
 */
package com.sj4399.mcpetool.app.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class VideoHomeFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theVideoTabOpensACategoryAndAVideoWhosePlayIsCounted() throws Exception {
        // Registers the four service2 replies the flow reads: the home list, the category list,
        // the recommend list for category id 2, and detail 401, each loaded from a JSON file named
        // after its host and path.
        serveShipped(backend, "video/video/home/p/0", "video/video/category",
                "video/video/list/type/recommend/id/2/p/0", "video/video/detail/id/401");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        // Lets the calls started by setup and the page switch finish, so the list has rows before
        // it is read.
        BackendRule.settle();
        RecyclerView list = null;
        // The fragment is found by type, not position; if none is attached, list stays null and
        // row() below fails.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoHomeFragment) {
                list = fragment.getView().findViewById(R.id.common_recyclerview);
            }
        }
        // Row 0 of the home list holds the category grid.
        GridView categories = row(list, 0).findViewById(R.id.gridview_widget_category);
        // Clicks grid position 1 with id 1; the assertion below expects the category screen to
        // open on pager page 1.
        categories.performItemClick(null, 1, 1);
        // Takes the intent the click recorded, so the category activity can be built from it
        // directly.
        Intent category = shadowOf(home).getNextStartedActivity();
        VideoCategoryActivity categoryScreen = Robolectric.buildActivity(VideoCategoryActivity.class, category)
                .setup().get();
        BackendRule.settle();
        assertEquals(1, ((ViewPager) categoryScreen.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView videos = null;
        for (Fragment fragment : categoryScreen.getSupportFragmentManager().getFragments()) {
            // Several list fragments may be attached, so only the one whose user-visible hint is
            // set is taken.
            if (fragment instanceof VideoCategoryListFragment && fragment.getUserVisibleHint()) {
                videos = fragment.getView().findViewById(R.id.common_recyclerview);
            }
        }
        // Any video row on the category list must start the detail activity.
        row(videos, 0).performClick();
        assertEquals(VideoDetailAcitity.class.getName(),
                shadowOf(categoryScreen).getNextStartedActivity().getComponent().getClassName());

        // Back on the home list, row 1 is a video entry; its intent must carry the id as a string
        // extra.
        row(list, 1).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals("401", detail.getStringExtra("extra_video_detail_entity_id"));
        VideoDetailAcitity player = Robolectric.buildActivity(VideoDetailAcitity.class, detail).setup().get();
        BackendRule.settle();
        // The title comes from the detail 401 reply served above.
        assertEquals("Building a house", ((TextView) player.findViewById(R.id.text_video_detail_title)).getText());
        ViewGroup videoPlayer = player.findViewById(R.id.videoplayer_video_detail);
        // The play control is found as any clickable ImageView child of the player view, not by
        // id; each such child is clicked.
        for (int i = 0; i < videoPlayer.getChildCount(); i++) {
            View child = videoPlayer.getChildAt(i);
            if (child instanceof ImageView && child.hasOnClickListeners()) {
                child.performClick();
            }
        }
        BackendRule.settle();
        // Exactly one log.js request for video 401 must be seen; the full request list is printed
        // on failure.
        assertTrue(backend.requests().toString(), backend.requests("log.js?video=401").size() == 1);
    }

    @Test
    public void aVideoThatFailsToLoadShowsTheErrorStateWithItsRetry() throws Exception {
        // The detail request for id 403 gets an error body, and its message must appear in the
        // error text view.
        backend.serve("api.backend.example/service2/video/video/detail/id/403",
                "{\"code\":10001,\"message\":\"Video removed\"}");
        VideoDetailAcitity removed = Robolectric.buildActivity(VideoDetailAcitity.class,
                new Intent().putExtra("extra_video_detail_entity_id", "403")).setup().get();
        BackendRule.settle();
        assertEquals("Video removed", ((TextView) removed.findViewById(R.id.iam_text_state_error)).getText());

        // Nothing is served for id 404, so only the retry button's listener is checked, not a
        // message text.
        VideoDetailAcitity unreachable = Robolectric.buildActivity(VideoDetailAcitity.class,
                new Intent().putExtra("extra_video_detail_entity_id", "404")).setup().get();
        BackendRule.settle();
        assertTrue(unreachable.findViewById(R.id.iam_btn_state_retry).hasOnClickListeners());
    }

    /** Serves the start's own data for these service2 paths. */
    public static void serveShipped(BackendRule backend, String... paths) throws Exception {
        // For example, "video/video/category" is served at
        // api.backend.example/service2/video/video/category from
        // stubs/backend/data/api.backend.example/service2/video/video/category.json, decoded as
        // UTF-8.
        for (String path : paths) {
            String hostAndPath = "api.backend.example/service2/" + path;
            backend.serve(hostAndPath, new String(Files.readAllBytes(
                    Paths.get("stubs/backend/data/" + hostAndPath + ".json")), "UTF-8"));
        }
    }

    /** The row at the position as the list shows it, or bound as the list would. */
    public static View row(RecyclerView list, int position) {
        // A holder exists only for rows that are laid out; for any other position this returns
        // null.
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
        if (shown != null) {
            return shown.itemView;
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        // Otherwise a new holder of the position's view type is created and bound but never
        // attached, so a click on it runs only the listeners set while binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
