/*
 * Shows the same topic list as PersonHomeTopicListFragment, with no padding on the list and a
 * refresh started as soon as the views are built.
 */
package com.sj4399.mcpetool.app.ui.person.topic;

import android.os.Bundle;
import android.view.View;

/**
 * 介绍：(进去的数据)话题列表页实现类
 */
public class PersonTopicListFragment extends PersonHomeTopicListFragment {

    public static PersonTopicListFragment newListInstance(String uid) {
        PersonTopicListFragment fragment = new PersonTopicListFragment();
        Bundle args = new Bundle();
        args.putString("extra_user_id", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Clears the 10 dp top and 45 dp bottom padding that the parent set just before.
        mRecyclerView.setPadding(0, 0, 0, 0);
        onRefresh();
    }
}
