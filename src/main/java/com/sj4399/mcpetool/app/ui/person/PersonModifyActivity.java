/*
 * Hosts the profile-editing screen. The activity gives BaseActivity its title, layout and loading
 * view, and ignores extras. In initViews it adds a new PersonModifyFragment to the common_content
 * container, and that fragment does all the editing work.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;

public class PersonModifyActivity extends BaseActivity {
    private static final String className = PersonModifyActivity.class.getSimpleName();

    @Override
    protected void onInitToolbar() {
        setTitle(R.string.title_person_modify);
    }

    @Override
    protected void handleExtras(Bundle extras) { }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_person_modify;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.frame_layout_person_modify_loading);
    }

    @Override
    protected void initViews() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.common_content, PersonModifyFragment.newInstance())
                .commit();
    }

}
