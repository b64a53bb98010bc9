/*
 * Opens the map collections list, taps its first collection, then checks that the detail screen
 * lists the collection's maps. It also checks that the toolbar gets the same colour that Palette
 * set on the header from the header image. Two backend responses are registered before any screen
 * starts: page 0 of the collection list, and collection id 1.
 */
package com.sj4399.mcpetool.app.ui.map;

import static com.sj4399.mcpetool.BackendRule.json;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapCollectionsDetailActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aCollectionOpensWithItsMapsAndTintsTheToolbarFromItsHeaderImage() throws Exception {
        // The stand-in's placeholder for this image URL is a vivid colour, so Palette finds a swatch.
        String icon = "'icon':'http://a.images.example/collection/map-41.png'";
        backend.serve("api.backend.example/service2/map/map/collectionList/p/0",
                json("{'hasNext':false,'list':[{'id':'1','title':'Sky maps'," + icon + "}]}"));
        backend.serve("api.backend.example/service2/map/map/collection/id/1", json("{'id':'1','title':'Sky maps',"
                + icon + ",'description':'High up','list':[{'id':'101','title':'Sky Island','status':'1','amount':'5',"
                + "'size':'1MB','icon':'http://a.images.example/m.png','file':'http://api.backend.example/files/map/101.zip'}]}"));
        // The map home's header button starts the collections screen with this Intent.
        Activity mapHome = Robolectric.buildActivity(Activity.class).setup().get();
        // The Intent is built from a plain activity, the way the map home's header button builds
        // it.
        MapCollectionsActivity collections = Robolectric.buildActivity(MapCollectionsActivity.class,
                new Intent(mapHome, MapCollectionsActivity.class)).setup().visible().get();
        // While loading, the loading view stands in the list's place.
        BackendRule.settleUntil(() -> collections.findViewById(R.id.common_recyclerview) != null
                && ((RecyclerView) collections.findViewById(R.id.common_recyclerview)).getAdapter().getItemCount() == 2);
        RecyclerView rows = (RecyclerView) collections.findViewById(R.id.common_recyclerview);
        // Position 0 is the served collection; clicking it records the detail Intent on the
        // collections activity.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        final MapCollectionsDetailActivity detail = Robolectric.buildActivity(MapCollectionsDetailActivity.class,
                shadowOf(collections).getNextStartedActivity()).setup().visible().get();
        // The header background turns into a ColorDrawable only once the Palette colour is
        // applied, so waiting for it orders the toolbar check after the tint.
        BackendRule.settleUntil(() -> header(detail) instanceof ColorDrawable);
        RecyclerView maps = (RecyclerView) detail.findViewById(R.id.common_recyclerview);
        // One map is served and the count is 3, so this adapter has two rows beyond the data.
        assertEquals(3, maps.getAdapter().getItemCount());
        Drawable toolbar = detail.findViewById(R.id.common_toolbar).getBackground();
        assertEquals(((ColorDrawable) header(detail)).getColor(), ((ColorDrawable) toolbar).getColor());
    }

    /** The collection header's background, which Palette sets from the header image. */
    private static Drawable header(Activity detail) {
        // Returns null until the header view exists, so settleUntil keeps polling instead of
        // failing with a NullPointerException.
        View header = detail.findViewById(R.id.llayout_map_colletions_detail);
        return header == null ? null : header.getBackground();
    }
}
