/*
 * Binds the reply block under a comment. The outer delegate claims CommentReplyEntity items, and
 * each bind wraps that entity's reply list in a fresh inner adapter and hands it to a
 * LinearListView. The inner adapter renders each reply as one text line of name and reply, and a
 * tap on that line opens the replier's home page with the context cast to Activity.
 */
package com.sj4399.mcpetool.app.ui.adapter.comment;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.comm.library.base.SimpleListAdapter;
import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.data.source.entities.CommentReplyEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;

import java.util.List;

import rx.functions.Action1;

public class ReplyListAdapter extends BaseItemDelegate<DisplayItem> {
    public ReplyListAdapter(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_reply_list;
    }

    @Override
    public boolean isForViewType(DisplayItem DisplayItem, int position) {
        return DisplayItem instanceof CommentReplyEntity;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        // A new adapter is built on every bind, so a reused row always shows the current entity's
        // replies and never the previous row's.
        List<CommentListEntity.ReplyItemEntity> replyList = ((CommentReplyEntity) item).getReplyItemEntityList();
        LinearListView httpViewFlow = holder.getView(R.id.list_comment_reply_list);
        ReplyContentAdapter replyContentAdapter = new ReplyContentAdapter(context, replyList);
        httpViewFlow.setAdapter(replyContentAdapter);
    }

    private class ReplyContentAdapter extends SimpleListAdapter<CommentListEntity.ReplyItemEntity> {
        public ReplyContentAdapter(Context context, List<CommentListEntity.ReplyItemEntity> list) {
            super(context, list);
        }

        @Override
        public int getLayoutId() {
            return R.layout.mc4399_item_reply_content;
        }

        @Override
        public View bindView(int position, View view, ViewGroup parent, ItemHolder holder) {
            // items is the list given to the constructor and inherited from SimpleListAdapter, and
            // position indexes straight into it.
            final CommentListEntity.ReplyItemEntity item = items.get(position);
            final TextView replyContentView = holder.findTextView(R.id.text_reply_item_username);
            // The name is escaped and keeps the view's default colour; the reply text is wrapped in
            // black and parsed as HTML, so markup inside it is rendered.
            replyContentView.setText(Html.fromHtml("" + TextUtils.htmlEncode(item.getUsername()) + ":  <font color='#000000'>" + item.getReply() + "</font>"));
            // The whole combined line is the tap target, so tapping the name or the reply text
            // both open the replier's home page.
            ViewClickUtils.setClickListener(replyContentView, new Action1() {
                @Override
                public void call(Object o) {
                    ActivityLauncher.openPersonHome((Activity) context, item.getUid(), item.getUsername());
                }
            });
            return view;
        }
    }
}
