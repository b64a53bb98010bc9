/*
 * Binds the views of a TopicListActivity layout to its fields and releases them again. bind looks
 * up each view in source by resource id, casts it to the field's type and stores it on target.
 * unbind sets the same eleven fields back to null. bind has to run before the activity uses any of
 * these fields, and after unbind they read as null.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class TopicListActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.topic.TopicListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails the bind.
   * The quoted field name is the description ButterKnife puts in that error. The single view local
   * is reused for each pair of find and cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs_topic_list, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs_topic_list, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_topic_list, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager_topic_list, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.image_topic_list_tag, "field 'imageTopic'");
    target.imageTopic = finder.castView(view, R.id.image_topic_list_tag, "field 'imageTopic'");
    view = finder.findRequiredView(source, R.id.text_top_list_title, "field 'topicTitle'");
    target.topicTitle = finder.castView(view, R.id.text_top_list_title, "field 'topicTitle'");
    view = finder.findRequiredView(source, R.id.text_topic_list_num, "field 'mTopicNum'");
    target.mTopicNum = finder.castView(view, R.id.text_topic_list_num, "field 'mTopicNum'");
    view = finder.findRequiredView(source, R.id.fb_topic_list_up, "field 'mTopButton'");
    target.mTopButton = finder.castView(view, R.id.fb_topic_list_up, "field 'mTopButton'");
    view = finder.findRequiredView(source, R.id.rl_topic_list_notify, "field 'mNotifyBtn'");
    target.mNotifyBtn = finder.castView(view, R.id.rl_topic_list_notify, "field 'mNotifyBtn'");
    view = finder.findRequiredView(source, R.id.frame_layout_topic_list_post_thread, "field 'mPostBtn'");
    target.mPostBtn = finder.castView(view, R.id.frame_layout_topic_list_post_thread, "field 'mPostBtn'");
    view = finder.findRequiredView(source, R.id.text_topic_list_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_topic_list_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text_mcmessage_tips_item_count, "field 'tipsCount'");
    target.tipsCount = finder.castView(view, R.id.text_mcmessage_tips_item_count, "field 'tipsCount'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout_topic_list, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.coordinatorLayout_topic_list, "field 'mLayout'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity keeps no references into the view
   * tree once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.imageTopic = null;
    target.topicTitle = null;
    target.mTopicNum = null;
    target.mTopButton = null;
    target.mNotifyBtn = null;
    target.mPostBtn = null;
    target.mTitle = null;
    target.tipsCount = null;
    target.mLayout = null;
  }
}
