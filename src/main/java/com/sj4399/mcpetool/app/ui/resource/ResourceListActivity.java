/*
 * Shows one resource section at a time, chosen from a toolbar spinner. The starting index comes
 * from the launch extras and the spinner is set to it. Each selection swaps in the matching
 * ResourceFragment subclass and records the index, which the search and local menu actions pass
 * on.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.ui.base.SingleFragmentActivity;
import com.sj4399.mcpetool.app.ui.jsplugin.JsFragment;
import com.sj4399.mcpetool.app.ui.map.MapResourceFragment;
import com.sj4399.mcpetool.app.ui.skin.SkinFragment;

public class ResourceListActivity extends SingleFragmentActivity {
    /**
     * Index of the current section: 0 map, 1 skin, 2 JsFragment. It is shared by the spinner,
     * showFragment and the menu actions.
     */
    private int categoryIndex;
    @Bind(R.id.spinner_resource_top_menu)
    AppCompatSpinner mSpinner;

    @Override
    protected void onInitToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initSpinner();
    }

    private void initSpinner() {
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(toolbar.getContext(),
                        R.array.category, R.layout.mc4399_spinner_item_text);
        adapter.setDropDownViewResource(R.layout.mc4399_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        // The selection is set before the listener is attached, but the spinner still reports its
        // selection to the listener once laid out. That callback is what shows the first fragment,
        // since initViews adds nothing.
        mSpinner.setSelection(categoryIndex);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                showFragment(i);
                // Recorded after the swap, so later menu actions use the section now on screen.
                categoryIndex = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_resource_list;
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // A missing key gives 0, the map section.
        categoryIndex = bundle.getInt("extra_resource_TYPE", 0);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }


    /**
     * Position 0 gives the map fragment, 1 the skin fragment and 2 JsFragment; the new fragment
     * replaces whatever is in resource_content.
     */
    protected void showFragment(int i) {

        ResourceFragment fragment = null;
        switch (i) {
            case 0:
                fragment = new MapResourceFragment();
                break;
            case 1:
                fragment = new SkinFragment();
                break;
            case 2:
                fragment = new JsFragment();
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the swap go ahead even after the activity's state is saved,
        // though that change may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.resource_content, fragment).commitAllowingStateLoss();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_resource, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.resource_list_search:
                // Both actions pass the current section index, so the opened screen matches it.
                ActivityLauncher.openSearch(this, categoryIndex);
                AnalyticsEvents.trackClassifiedSearchClick(this, categoryIndex);
                break;
            case R.id.resource_list_local:
                ActivityLauncher.openLocalResource(this, categoryIndex);
                break;
            default:
                break;
        }

        // The superclass result is returned even for items handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
