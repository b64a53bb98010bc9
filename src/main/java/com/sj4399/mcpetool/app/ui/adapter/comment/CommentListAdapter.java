/*
 * Binds one comment row in a mixed list: it fills the avatar, name, text, device and time, and
 * wires two taps. The time field sets the row's mode. A numeric seconds value shows a relative
 * time and a reply button, while the "刚刚" marker shows the checking label and hides the button.
 * Both taps cast the stored context to Activity, so the delegate must be built with an Activity
 * context. Replying needs a logged-in user; without one, a confirm dialog offers to start login.
 */
package com.sj4399.mcpetool.app.ui.adapter.comment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.core.image.ImageOptions;
import com.sj4399.mcpetool.core.image.ImageUrls;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;
import com.sj4399.mcpetool.account.LoginServiceProvider;

import rx.functions.Action1;

public class CommentListAdapter extends BaseItemDelegate<DisplayItem> {
    public CommentListAdapter(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_comment_list;
    }

    /**
     * Returning true only for CommentItemEntity leaves the other DisplayItem kinds to other
     * delegates in the same list, and it guarantees that the cast in convert succeeds.
     */
    @Override
    public boolean isForViewType(DisplayItem DisplayItem, int position) {
        return DisplayItem instanceof CommentListEntity.CommentItemEntity;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        final CommentListEntity.CommentItemEntity comment = (CommentListEntity.CommentItemEntity) item;
        ImageView userPortrait = holder.getView(R.id.image_comment_user_portrait);
        ImageOptions options = new ImageOptions.Builder().setCornerRadius(12f).build();
        // The avatar URL is built from the uid turned into a string, and the image is drawn with a
        // corner radius of 12f.
        ImageLoaderFactory.create(context).display(userPortrait, ImageUrls.buildSmallImageUrl(String.valueOf(comment.getUid())), options);
        ViewClickUtils.setClickListener(userPortrait, new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openPersonHome((Activity) context, comment.getUid(), comment.getUsername());
            }
        });
        holder.setText2(R.id.text_comment_username, comment.getUsername());
        holder.setText2(R.id.text_comment_content, comment.getComment());
        holder.setText2(R.id.text_comment_device, "来自:" + comment.getUserAgent());
        TextView checkingText = holder.getView(R.id.text_comment_checking);
        ImageView replyBtn = holder.getView(R.id.image_comment_reply_comment);
        String dateString = comment.getTimeu();
        // a just-posted comment carries "刚刚" instead of a timestamp and is still being checked
        if (!dateString.equals("刚刚")) {
            // Any value other than the marker must be Unix seconds, because parseLong throws on
            // anything else. Multiplying by 1000 gives milliseconds, so "1500000000" becomes
            // 1500000000000, which is formatted as yyyy-MM-dd HH:mm:ss and then turned into
            // relative text.
            String date = DateUtils.format((Long.parseLong(dateString) * 1000), "yyyy-MM-dd HH:mm:ss");
            holder.setText2(R.id.text_comment_time, TimeFormatUtils.formatRelativeTime(date));
            // Both branches set the label and button visibility because holders are reused, and a
            // reused row would otherwise keep the previous comment's state.
            checkingText.setVisibility(View.GONE);
            replyBtn.setVisibility(View.VISIBLE);
        } else {
            holder.setText2(R.id.text_comment_time, dateString);
            checkingText.setVisibility(View.VISIBLE);
            replyBtn.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is gone, but a gone view gets no taps, so
        // replies start only from rows with a numeric time.
        ViewClickUtils.setClickListener(replyBtn, new Action1() {
            @Override
            public void call(Object o) {
                // A non-null user info counts as logged in. The reply screen then receives the
                // comment's fid and its own id.
                if (LoginServiceProvider.getInstance().getUserInfo() != null) {
                    ActivityLauncher.openResourceCommentReply((Activity) context, comment.getFid(), comment.getId());
                } else {
                    final ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.setCancelable(true);
                    dialog.setMessage(R.string.topic_details_login_tip)
                            .setPositiveButton(R.string.topic_details_login_succ, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    LoginServiceProvider.getInstance().login(context);
                                }
                            }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
    }
}
