/*
 * Connects the post-topic screen's five view fields to views in its layout, and clears them again.
 * bind looks up each required view by resource id in source, casts it to the field's type and
 * assigns it to target. unbind sets the same five fields back to null, so the screen holds no view
 * references after teardown.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.chat.widget.KJChatKeyboard;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconEditText;

public class TopicPostActivity$$ViewBinder<T extends TopicPostActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the quoted field if the id is not found in
        // source, so every id used here must exist in the bound layout.
        target.mTextKind = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_topic_post_kind, "field 'mTextKind'"), R.id.text_topic_post_kind, "field 'mTextKind'"));
        target.mEditSubject = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_topic_post_title, "field 'mEditSubject'"), R.id.edit_topic_post_title, "field 'mEditSubject'"));
        target.mEditContent = ((EmojiconEditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_topic_post_content, "field 'mEditContent'"), R.id.edit_topic_post_content, "field 'mEditContent'"));
        target.mKeyborad = ((KJChatKeyboard) finder.castView((View) finder.findRequiredView(source, R.id.keyboard_text_post, "field 'mKeyborad'"), R.id.keyboard_text_post, "field 'mKeyborad'"));
        target.mKindLayout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llayout_topic_post_kin, "field 'mKindLayout'"), R.id.llayout_topic_post_kin, "field 'mKindLayout'"));
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields assigned in bind; a field added there needs a matching line
        // here.
        target.mTextKind = null;
        target.mEditSubject = null;
        target.mEditContent = null;
        target.mKeyborad = null;
        target.mKindLayout = null;
    }
}
