/*
 * Hosts the topic details screen. It reads the tag and topic ids from the launch extras and adds a
 * TopicDetailsFragment built from them into the common_content container. It then forwards every
 * change of the "only host" check box to that fragment.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;

/**
 * 帖子详情界面
 */
public class TopicDetailsActivity extends BaseActivity {
    private static final String TAG = TopicDetailsActivity.class.getSimpleName();

    @Bind(R.id.cb_only_host)
    CheckBox mOnlyHost;

    /**
     * Both ids stay "0" unless the launch extras carry the matching key.
     */
    private String tagId = "0";
    private String topicId = "0";
    private TopicDetailsFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_topic_details;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.frame_layout_topic_details_loading);
    }

    @Override
    protected void onInitToolbar() {
        setTitle(R.string.title_topic_detial);
    }

    @Override
    protected void initViews() {
        // tagId and topicId must already hold the extras here, because the fragment copies them
        // into its arguments when it is created and never sees later changes to these fields.
        fragment = TopicDetailsFragment.newInstance(tagId, topicId);
        getSupportFragmentManager().beginTransaction().add(R.id.common_content, fragment).commit();

        mOnlyHost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The fragment passes the flag straight to its presenter's toggleOrder.
                fragment.setOnlyHost(isChecked);
            }
        });
    }

    @Override
    protected void handleExtras(Bundle extras) {
        if (extras.containsKey("extra_forum_tag_id")) {
            tagId = extras.getString("extra_forum_tag_id");
        }
        if (extras.containsKey("extra_forum_topic_id")) {
            topicId = extras.getString("extra_forum_topic_id");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }
}
