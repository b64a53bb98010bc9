/*
 * Shows a RecyclerView list of NoticeEntity items, each rendered by a single BBS notice delegate;
 * unlike the DisplayItem adapters, no number is passed when registering it.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.data.source.entities.forum.NoticeEntity;

public class ForumAdapter extends BaseListAdapter<NoticeEntity> {

    public ForumAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new com.sj4399.mcpetool.app.ui.adapter.notice.BbsNoticeDelegate(context));
    }
}
