package com.sj4399.mcpetool.app.ui.adapter.js;

import static com.sj4399.mcpetool.BackendRule.json;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.Downloads;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.ui.jsplugin.JsDetailActivity;
import com.sj4399.mcpetool.app.ui.jsplugin.JsNewestListActivity;
import com.sj4399.mcpetool.app.ui.map.MapNewestListActivity;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The download buttons of the plugin rows (and a map row), against the plugin's detail screen. One
 * test only: the download engine's state outlives a test, and a second download test here finds
 * its running set still full.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class JsNormalBaseDelegateTest {

    private static final String PLUGINS = "api.backend.example/service2/plugin/plugin/";

    @Rule
    public BackendRule backend = new BackendRule();

    /** Each test's files have paths of their own: the download engine outlives a test. */
    private static int run;

    private Activity caller;

    @Before
    public void servePlugins() throws Exception {
        String files = "api.backend.example/files/js/" + (++run) + "/";
        StringBuilder newest = new StringBuilder();
        for (int id = 301; id <= 304; id++) {
            String plugin = "{'id':'" + id + "','fid':'5" + id + "','title':'P" + id + "','status':'1','amount':'5','size':'1KB','author':'Steve',"
                    + "'gameVersions':'0.15','addTime':'2026-12-01 10:00:00','icon':'http://a.images.example/j.png',"
                    + "'file':'http://" + files + id + ".js'}";
            newest.append(id > 301 ? "," : "").append(plugin);
            backend.serve(PLUGINS + "detail/id/" + id, json(plugin));
            backend.serveFile(files + id + ".js", ("// plugin " + id).getBytes());
        }
        backend.serve(PLUGINS + "home/p/0", json("{'hot':[],'newest':[" + newest + "]}"));
        Downloads.bindService();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void rowDownloadsQueuePauseAndResumeAsTheDetailShowsAndAreReportedAsTheirKind() throws Exception {
        RecyclerView plugins = newestPlugins();
        // Three downloads run at once; the fourth waits in the queue, and a tap there takes it out.
        for (int row = 0; row < 4; row++) {
            click(plugins, row);
        }
        assertEquals("Waiting", label(plugins, 3));
        Thread.sleep(1100);
        click(plugins, 3);
        assertEquals("暂停", label(plugins, 3));
        BackendRule.settleUntil(() -> "Enable".equals(label(plugins, 2)));

        // Its detail screen shows it paused too; a tap on the row resumes it to the end.
        assertEquals(4, detailButton("304").getStatus());
        click(plugins, 3);
        BackendRule.settleUntil(() -> "Enable".equals(label(plugins, 3)));
        assertEquals("Enable", label(plugins, 3));
        // Each start (the resume too) was reported as a plugin's; a map row reports a map's.
        assertEquals(5, backend.requests("my_world/log.js?plugin=30").size());
        backend.serve("api.backend.example/service2/map/map/home/p/0", json("{'carousel':[],'hot':[],'newest':[{'id':'101',"
                + "'title':'Sky','status':'1','amount':'5','size':'1MB','icon':'http://a.images.example/m.png',"
                + "'file':'http://api.backend.example/files/map/" + run + "/101.zip'}]}"));
        ActivityLauncher.openMapNewestList(caller);
        RecyclerView maps = rows(MapNewestListActivity.class, 2);
        click(maps, 0);
        // No zip is served: the download stops at once, after its report.
        BackendRule.settleUntil(() -> "暂停".equals(label(maps, 0)));
        assertEquals(1, backend.requests("my_world/log.js?map=101&type=use").size());
    }

    private RecyclerView newestPlugins() throws Exception {
        ActivityLauncher.openJsNewestList(caller);
        return rows(JsNewestListActivity.class, 5);
    }

    /** The rows of the list screen the caller just started, once its items (and footer) are shown. */
    private RecyclerView rows(Class<? extends Activity> screen, int count) throws Exception {
        Activity list = Robolectric.buildActivity(screen, shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        // While loading, the loading view stands in the list's place.
        BackendRule.settleUntil(() -> list.findViewById(R.id.common_recyclerview) != null
                && ((RecyclerView) list.findViewById(R.id.common_recyclerview)).findViewHolderForAdapterPosition(count - 2) != null);
        return (RecyclerView) list.findViewById(R.id.common_recyclerview);
    }

    private McRoundProgressButton detailButton(String id) throws Exception {
        ActivityLauncher.openJsDetail(caller, id);
        Activity detail = Robolectric.buildActivity(JsDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        TextView title = (TextView) detail.findViewById(R.id.text_resource_detail_title);
        BackendRule.settleUntil(() -> title.length() > 0);
        return (McRoundProgressButton) detail.findViewById(R.id.rpbtn_resource_download);
    }

    private static void click(RecyclerView rows, int row) {
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.text_widget_download_button).performClick();
    }

    private static String label(RecyclerView rows, int row) {
        return ((TextView) rows.findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.text_widget_download_button)).getText().toString();
    }
}
