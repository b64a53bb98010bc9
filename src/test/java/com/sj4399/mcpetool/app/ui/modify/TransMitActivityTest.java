/*
 * Drives TransMitActivity against the DBFlow table of TransmitPointEntity rows. One row for
 * another world is saved first, then the screen is opened for a point in world a. Two saves go
 * through the submit dialog, and edit mode then deletes one selected row. Counts and titles are
 * read straight from the table with DBFlow's Select. The indexes used assume the rows come back in
 * the order they were saved.
 */
package com.sj4399.mcpetool.app.ui.modify;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransMitActivityTest {

    @Test
    public void savedPointsAreStoredPerWorldWithFreshNamesAndEditModeDeletesTheSelected() throws Exception {
        TransmitPointEntity here = new TransmitPointEntity();
        here.setPath("/worlds/a");
        here.setPosx(5);
        here.setPosy(6);
        here.setPosz(7);
        TransmitPointEntity other = new TransmitPointEntity();
        other.setPath("/worlds/b");
        other.setTitle("Other");
        // This row is stored before the screen opens, so the table starts with one row under a
        // different path and title. Reaching 3 rows later shows that both saves were added
        // alongside it.
        other.save();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openTransmit(home, here);
        // The helper from ModifyWorldActivityTest turns the start request made from home into the
        // running TransMitActivity.
        TransMitActivity transmit = ModifyWorldActivityTest.next(home, TransMitActivity.class);
        for (int i = 0; i < 2; i++) {
            transmit.findViewById(R.id.tp_submit).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.getWindow().findViewById(R.id.btn_transmit_save_ok).performClick();
            BackendRule.settle();
            Thread.sleep(1000);
        }
        List<TransmitPointEntity> saved = new Select().from(TransmitPointEntity.class).queryList();
        // 1 existing row + 2 saves = 3. Index 2 is the second save: it gets the base name with a
        // "(1)" suffix because the first save already holds the plain base name. posy 6 shows that
        // the position comes from the point handed to openTransmit.
        assertEquals(3, saved.size());
        assertEquals("未命名(1)", saved.get(2).getTitle());
        assertEquals(6f, saved.get(2).getPosy(), 0f);

        // The first options call switches to edit mode. The RecyclerView is measured and laid out
        // by hand so that it has child views to click.
        transmit.onOptionsItemSelected(new RoboMenuItem());
        RecyclerView list = transmit.findViewById(R.id.rv_transmit_point);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        // The second options call applies the deletion. Two rows remain, and index 1 keeps the
        // plain base name, so the row removed is the one whose title carried "(1)".
        transmit.onOptionsItemSelected(new RoboMenuItem());

        saved = new Select().from(TransmitPointEntity.class).queryList();
        assertEquals(2, saved.size());
        assertEquals("未命名", saved.get(1).getTitle());
    }
}
