/*
 * Hosts a UserLetterFragment for one user, whose id and display name come from the launch extras.
 * handleExtras stores the id, and initViews then creates the fragment with it, so extras must be
 * handled first. The options menu sends every selection to the fragment's reload.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;

public class UserLetterActivity extends BaseActivity  {
    private String userId;
    private UserLetterFragment letterFragment;
    @Override
    protected void handleExtras(Bundle extras) {
        // The name extra falls back to an empty title when absent. The id has no fallback.
        userId = extras.getString("extra_user_letter_id");
        setTitle(extras.getString("extra_user_letter_name", ""));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_user_letter;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        letterFragment = UserLetterFragment.newInstance(userId);
        // replace puts the fragment into the user_letter_content container in place of anything
        // already shown there.
        getSupportFragmentManager().beginTransaction().replace(R.id.user_letter_content, letterFragment).commit();
    }

    @Override
    protected void onInitToolbar() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_user_letter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // letterFragment is only assigned in initViews, so the null check covers menu events that
        // arrive before it exists.
        if (letterFragment != null) {
            // Every menu selection first reloads the fragment, then falls through to the default
            // handling.
            letterFragment.reload();
        }
        return super.onOptionsItemSelected(item);
    }
}
