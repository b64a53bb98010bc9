/*
 * A BaseView that receives a TopicDetailSub together with a reply-user flag and a formhash string
 * in one call.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.BaseView;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

public interface TopicDetailView  extends BaseView {

    void showTopicDetail(boolean isReplyUser, TopicDetailSub topic, String formhash);
}
