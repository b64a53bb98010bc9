package com.sj4399.mcpetool.app.ui.resource;

import android.os.Bundle;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;

/**
 * Same entry screen, but it sends a reply to replyToCommentId. The fid still comes from the
 * parent's extra.
 */
public class ResourceCommentReplyActivity extends ResourceCommentActivity {
    protected String replyToCommentId;


    @Override
    protected void onInitToolbar() {
        setTitle(ResourceUtils.getString(R.string.reply_comment));
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // Calls super first so resourceFid is filled as it is for a plain comment.
        super.handleExtras(bundle);
        if (bundle.containsKey("extra_resource_detail_comment_id")) {
            this.replyToCommentId = bundle.getString("extra_resource_detail_comment_id");
        }
    }

    @Override
    protected void submitComment() {
        // replyToCommentId is null if its extra was missing. The presenter passes its arguments on
        // as they come, and the repository takes them as (fid, reply text, comment id).
        commentPresenter.replyComment(resourceFid, commentText, replyToCommentId);
    }

    @Override
    public void setCheckedSecond(boolean isSucess) {
        if (isSucess)
            ToastUtils.show(this , ResourceUtils.getString(R.string.reply_success));
        else
            ToastUtils.show(this , ResourceUtils.getString(R.string.reply_fail));
    }
}
