/*
 * Hosts a PersonTopicListFragment for the user id passed in the "extra_user_id" extra, with the
 * toolbar titled from the my-topic string. handleExtras must run before initViews, because the
 * fragment is created with whatever userId holds at that point.
 */
package com.sj4399.mcpetool.app.ui.person.topic;

import android.os.Bundle;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.base.SingleFragmentActivity;

/**
 * 介绍：（进去的数据）话题列表
 */
public class PersonTopicListActivity extends SingleFragmentActivity {
    private String userId;


    @Override
    protected void onInitToolbar() {
        setTitle(ResourceUtils.getString(R.string.tab_my_topic));
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // Without the extra, userId stays null and the fragment is created with a null id.
        if (bundle.containsKey("extra_user_id")) {
            userId = bundle.getString(("extra_user_id"));
        }
    }

    @Override
    protected void initViews() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.common_content, PersonTopicListFragment.newListInstance(userId))
                .commit();
    }
}
