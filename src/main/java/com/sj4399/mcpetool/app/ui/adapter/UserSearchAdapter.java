/*
 * Shows UserSearchItemEntity results in a RecyclerView through the single search-user delegate,
 * which receives only the context; the base class gets null as its third argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.search.SearchUserAdapter;
import com.sj4399.mcpetool.data.source.entities.UserSearchItemEntity;

public class UserSearchAdapter extends BaseListAdapter<UserSearchItemEntity> {
    public UserSearchAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new SearchUserAdapter(context));
    }

}
