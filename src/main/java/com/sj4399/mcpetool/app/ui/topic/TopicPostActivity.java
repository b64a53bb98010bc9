/*
 * Screen for writing and submitting a new forum topic, made of a title, an emoji-capable body and
 * a kind chosen from the tag's kind list. Extras supply the tag, its current kind and the tag id.
 * initViews builds the presenter, shows the current kind, and wires up the kind picker and the
 * chat keyboard. The keyboard listener inserts emoji into the body and records the image list. The
 * toolbar's post item validates the title and body, converts emoji to tags, and hands everything
 * to the presenter, which reports back through showTopicDetail.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.base.SimpleListAdapter;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.contract.TopicPostPresenter;
import com.sj4399.mcpetool.app.presenter.impl.TopicPublishPresenter;
import com.sj4399.mcpetool.app.view.TopicDetailView;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.widget.chat.ChatMenuListener;
import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoticon;
import com.sj4399.mcpetool.app.widget.chat.bean.Faceicon;
import com.sj4399.mcpetool.app.widget.chat.emoji.EmojiHelper;
import com.sj4399.mcpetool.app.widget.chat.widget.KJChatKeyboard;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconEditText;
import com.sj4399.mcpetool.app.widget.flow.FlowLayout;
import com.sj4399.mcpetool.core.emoji.EmojiManager;
import com.sj4399.mcpetool.event.RefreshTopicEvent;
import com.sj4399.mcpetool.data.source.entities.forum.KindSub;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TopicPostActivity extends BaseActivity implements TopicDetailView {
    @Bind(R.id.text_topic_post_kind)
    TextView mTextKind;
    @Bind(R.id.edit_topic_post_title)
    EditText mEditSubject;
    @Bind(R.id.edit_topic_post_content)
    EmojiconEditText mEditContent;
    @Bind(R.id.keyboard_text_post)
    KJChatKeyboard mKeyborad;
    @Bind(R.id.llayout_topic_post_kin)
    LinearLayout mKindLayout;

    /**
     * Sent to the presenter as given in the extras; it is not derived from tagEntity.
     */
    private String tagId;
    private TagEntity tagEntity;
    private KindSub kindSub;
    /**
     * Kind id sent with the post, held as a string; it is set from kindSub in initViews and
     * overwritten when a kind is tapped in the popup.
     */
    private String kindId;
    /**
     * Kept as a field so a tapped item in KindAdapter can dismiss the popup that shows it; a new
     * one replaces it each time the picker opens.
     */
    private PopupWindow popupWindow;
    private TopicPostPresenter presenter;
    /**
     * Image paths reported by the keyboard; each change replaces the whole list, and it is passed
     * to the presenter as it stands.
     */
    private List<String> mentionList = new ArrayList<>();
    /**
     * Minimums are compared with String.length(), so a 4-char body is rejected and a 5-char body
     * is accepted.
     */
    private int minContentLength = 5;
    private int minTitleLength = 2;

    @Override
    protected void onInitToolbar() {
        setTitle("发布话题");
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Each extra is read only when its key is present. updateKindView reads tagEntity and
        // kindSub without null checks, so both must be supplied before initViews runs.
        if (extras.containsKey("extra_forum_tagentiy")) {
            tagEntity = (TagEntity) extras.getSerializable("extra_forum_tagentiy");
        }
        if (extras.containsKey("extra_forum_kindsub")) {
            kindSub = (KindSub) extras.getSerializable("extra_forum_kindsub");
        }
        if (extras.containsKey("extra_forum_tag_id")) {
            tagId = extras.getString("extra_forum_tag_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_topic_post;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.frame_layout_topic_post_loading);
    }

    @Override
    protected void initViews() {
        // The presenter takes this activity as its view and answers a publish through
        // showTopicDetail.
        presenter = new TopicPublishPresenter(this);
        if (kindSub != null) {
            // kindId starts as the passed-in kind's numeric id turned into a string.
            kindId = String.valueOf(kindSub.getKindId());
        }
        updateKindView();
        ViewClickUtils.setClickListener(mTextKind, new Action1() {
            @Override
            public void call(Object o) {
                showKindPopup();
            }
        });
        initKeyboard();
    }

    private void initKeyboard() {
        prepareKeyboard();
        mKeyborad.setType(3);
        mKeyborad.setOnOperationListener(new ChatMenuListener() {
            @Override
            public void onFaceSelected(Faceicon faceicon) {

            }

            @Override
            public void onImagesChanged(List<String> images) {
                // Replaces rather than merges, so mentionList always mirrors the keyboard's latest
                // image list.
                mentionList = images;
            }

            @Override
            public boolean onTextSubmitted(String text) {
                return true;
            }

            @Override
            public void onMenuSelected(int menuId) {

            }

            @Override
            public void onEmojiSelected(ChatEmoticon emoticon) {
                EditText editText = mEditContent;
                // getSelectionStart returns -1 when the field has no cursor, and both that case
                // and a cursor at the end append. Example: for body "abc", a cursor at 1 inserts
                // at 1; a selection from 1 to 3 is replaced; a cursor at 3 appends.
                int index = editText.getSelectionStart();
                // Append at the end, otherwise insert at the cursor or replace the selection
                if (index < 0 || index >= editText.getEditableText().length()) {
                    editText.append(emoticon.getText());
                } else {
                    if (editText.hasSelection()) {
                        editText.getEditableText().replace(index, editText.getSelectionEnd(), emoticon.getText());
                    } else {
                        editText.getEditableText().insert(index, emoticon.getText());
                    }
                }
            }

            @Override
            public void onEmojiRemoved(ChatEmoticon emoji) {
                // Deletion is left to EmojiHelper, which works on the body field directly.
                EmojiHelper.deleteEmoji(mEditContent);
            }
        });
    }

    private void prepareKeyboard() {

    }

    /**
     * Shows the kind name from kindSub and decides whether the picker row is visible; it needs
     * both extras to be set.
     */
    private void updateKindView() {
        mTextKind.setText(kindSub.getKindName());
        // No kind selector when the tag has only one kind
        if (tagEntity.getKindList().size() == 1) {
            mKindLayout.setVisibility(View.GONE);
        } else {
            mKindLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh popup on every open, anchored 5dp below the kind label, and fills a flow
     * layout with the tag's kind names in list order. That order matters because KindAdapter maps
     * a tapped position back to the same index in tagEntity.getKindList().
     */
    private void showKindPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.mc4399_pop_topic_post_kind, null);
        // The popup is as wide as its parent, as tall as its content, and focusable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.bg_inventory_item_menu));
        popupWindow.showAsDropDown(mTextKind, 0, DensityUtils.dp2px(this, 5.0F));
        FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.flow_topic_post_kind);
        List<String> data = new ArrayList<>();
        for (KindSub sub : tagEntity.getKindList()) {
            data.add(sub.getKindName());
        }
        flowLayout.setAdapter(new KindAdapter(this, data));
    }

    @Override
    public void showTopicDetail(boolean result, TopicDetailSub detailSub, String msg) {
        if (result) {
            ActivityLauncher.openTopicDetails(this, detailSub.getTagId(), detailSub.getTid());
            EventBus.getInstance().post(new RefreshTopicEvent());
            finish();

        } else {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_topic_post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Checks run in this order: empty title, short title, empty body, short body. The first
        // failure shows a toast and nothing is sent. Example: a 1-char title fails the 2-char
        // minimum before the body is read.
        if (item.getItemId() == R.id.topic_post_btn) {
            String contentStr = mEditContent.getPostText();
            String titleStr = mEditSubject.getText().toString();
            // Title failures return false at once, while body failures fall through to the super
            // call at the end.
            if (StringUtils.isEmpty(titleStr)) {
                ToastUtils.showToast(this, "标题不能为空");
                return false;
            }
            if (titleStr.length() < minTitleLength) {
                ToastUtils.showToast(this, "标题不能少于" + minTitleLength + "个字");
                return false;
            }
            if (StringUtils.isEmpty(contentStr)) {
                ToastUtils.showToast(this, "内容不能为空");
            } else if (contentStr.length() < minContentLength) {
                ToastUtils.showToast(this, "内容少于" + minContentLength + "个字");
            } else {
                // Hides the keyboard before the upload starts.
                hideSoftInput();
                // Emoji are converted to tags only after validation, so the length checks count
                // the unconverted text.
                String toTagContent = EmojiManager.getInstance().replaceEmojisWithTags(contentStr);
                LogUtils.info("mkinid", "mkinid=" + kindId);
                presenter.uploadAndPublish(tagId, kindId, titleStr, toTagContent, mentionList);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lists kind names for the popup. A tap sets the label, closes the popup and takes kindId from
     * tagEntity's kind list at the same position, which relies on the names having been added in
     * that list's order.
     */
    protected class KindAdapter extends SimpleListAdapter<String> {
        public KindAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public int getLayoutId() {
            return R.layout.mc4399_grid_topic_post_kind;
        }

        @Override
        public View bindView(final int position, View convertView, ViewGroup parent, ItemHolder holder) {
            TextView textView = (TextView) holder.findView(R.id.text_topic_post_kind_item);
            textView.setText(getItem(position));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTextKind.setText(getItem(position));
                    popupWindow.dismiss();
                    // position is captured as final per bound row, so each click resolves the kind
                    // at its own index.
                    kindId = String.valueOf(tagEntity.getKindList().get(position).getKindId());
                }
            });
            return convertView;
        }
    }


    /**
     * Hides the soft keyboard tied to the body field's window; flag 0 adds no extra conditions.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditContent.getWindowToken(), 0);
    }
}
