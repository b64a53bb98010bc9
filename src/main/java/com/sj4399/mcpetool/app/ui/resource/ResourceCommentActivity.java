/*
 * Comment editor for a resource. The fid comes from the same extra key the detail screen uses for
 * its info string. A text watcher copies the field into commentText, and the post menu item sends
 * that text through the comment presenter, which reports the result back to setCheckedFirst as a
 * toast. A subclass overrides submitComment and setCheckedSecond to send and report replies.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.CommentSubmitContract;
import com.sj4399.mcpetool.app.presenter.impl.CommentSubmitPresenter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.view.ToggleView;

public class ResourceCommentActivity extends BaseActivity implements TextWatcher, ToggleView {
    /**
     * Null when the extra is missing, and passed to the presenter as it is.
     */
    protected String resourceFid;
    protected String commentText;

    @Bind(R.id.edit_comment_resource)
    EditText mEditText;

    CommentSubmitContract commentPresenter;

    @Override
    protected void onInitToolbar() {
        setTitle(ResourceUtils.getString(R.string.comment));
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        if (bundle.containsKey("extra_resource_detail_info")) {
            this.resourceFid = bundle.getString("extra_resource_detail_info");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_comment;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViews() {
        mEditText.addTextChangedListener(this);

        commentPresenter = new CommentSubmitPresenter(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Copies the whole field on every edit, so after any edit commentText matches the field.
        commentText = mEditText.getText().toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_topic_post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.topic_post_btn) {
            // TextUtils.isEmpty treats both null and "" as empty. commentText is null until the
            // first edit, so posting without typing shows the toast. Text of only spaces, such as
            // "  ", passes the check and is sent.
            if (!TextUtils.isEmpty(commentText)){
                // finish() only schedules the close, so hiding the keyboard and submitting still
                // run after it.
                finish();
                hideSoftInput();
                submitComment();
            }else {
                ToastUtils.show(this, "评论输入内容不能为空");
            }
        }
        // Every menu item, the post button included, is also passed on to the base class.
        return super.onOptionsItemSelected(item);
    }

    protected void submitComment() {
        commentPresenter.addComment(resourceFid, commentText);
    }

    @Override
    public void setCheckedFirst(boolean isSucess) {
        if (isSucess)
            ToastUtils.show(this, "评论成功");
        else
            ToastUtils.show(this, "评论失败");
    }

    @Override
    public void setCheckedSecond(boolean isSucess) {

    }

    public void hideSoftInput() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                mEditText.getWindowToken(), 0);
    }
}
